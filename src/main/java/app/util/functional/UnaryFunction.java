/*
 * Declares a function that takes one argument and returns one result.
 */
package app.util.functional;

public interface UnaryFunction<P1, R> extends sf.a_2<R> {

  R apply(P1 p);
}
