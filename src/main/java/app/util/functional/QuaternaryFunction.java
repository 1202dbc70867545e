/*
 * Declares a four-parameter function type that adds no apply method itself.
 */
package app.util.functional;

public interface QuaternaryFunction<P1, P2, P3, P4, R> extends sf.a_2<R> {
}
