/*
 * Declares a function that takes two arguments and returns one result.
 */
package app.util.functional;

public interface BinaryFunction<P1, P2, R> extends sf.a_2<R> {

  R apply(P1 p1, P2 p2);
}
