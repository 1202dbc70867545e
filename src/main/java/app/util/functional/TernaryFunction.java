/*
 * Declares a three-parameter function type that adds no apply method itself.
 */
package app.util.functional;

public interface TernaryFunction<P1, P2, P3, R> extends sf.a_2<R> {
}
