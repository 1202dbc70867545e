/*
 * Defines a random-number source in which nextInt2 draws an int uniformly from the half-open range
 * [from, until), using the subclass's nextBits and nextInt4. Default is a serializable singleton
 * that forwards each call to PLATFORM, the implementation chosen by PlatformSupport, and it reads
 * PLATFORM at call time rather than at construction. Its serialized form resolves back to the
 * shared Default instance.
 */
package app.random;

import java.io.Serializable;

import app.checks.ParamChecks;
import app.platform.PlatformSupport;

public abstract class AbstractRandom {
    public static final DefaultRandom Default = new DefaultRandom();
    public static final AbstractRandom PLATFORM = PlatformSupport.implementations.defaultRandom();

    public abstract int nextBits(int n);

    /**
     * Returns a value in [n, n2). For example, n = 10 and n2 = 18 give a width of 8, which is a
     * power of two, so nextBits(3) yields 0..7 and the result is 10..17.
     */
    public int nextInt2(int n, int n2) {
        int value1;
        if (n2 > n) {
            int value2 = n2 - n;
            int n6;
            // A width of Integer.MIN_VALUE means the span is exactly 2^31. It passes the
            // power-of-two test, nextBits(31) gives 0..2^31-1, and the wrapping addition to n
            // still lands inside the range.
            if (value2 > 0 || value2 == Integer.MIN_VALUE) {
                if ((value2 & -value2) == value2) {
                    // power-of-two range: the needed high bits are taken directly
                    int n3 = 31 - Integer.numberOfLeadingZeros(value2);
                    value1 = nextBits(n3);
                } else {
                    // values from the incomplete last block are rejected to avoid modulo bias
                    int n4;
                    int n5 = 0;
                    do {
                        // The unsigned shift leaves a non-negative 31-bit draw. The loop test
                        // overflows to a negative value only when n5 falls in the final partial
                        // block of size value2.
                        n5 = nextInt4() >>> 1;
                        n4 = n5 % value2;
                    } while (n5 - n4 + (value2 - 1) < 0);
                    value1 = n4;
                }
                n6 = n + value1;
            } else {
                // the range width overflows int: draw until a value lies inside it
                int random;
                do {
                    random = this.nextInt4();
                } while (n > random || random >= n2);
                n6 = random;
            }
            return n6;
        } else {
            // An empty or reversed range, such as from 5 until 5, ends in an
            // IllegalArgumentException that names both bounds.
            Integer n7 = n;
            Integer n8 = n2;
            ParamChecks.checkParameterNotNull(n7, "from");
            ParamChecks.checkParameterNotNull(n8, "until");
            throw new IllegalArgumentException("Random range is empty: [" + n7 + ", " + n8 + ").");
        }
    }

    public abstract int nextInt4();

    public abstract int nextInt3(int n);

    public static final class DefaultRandom extends AbstractRandom implements Serializable {
        @Override
        public final int nextBits(int n) {
            return AbstractRandom.PLATFORM.nextBits(n);
        }

        @Override
        public final int nextInt4() {
            return AbstractRandom.PLATFORM.nextInt4();
        }

        @Override
        public final int nextInt3(int n) {
            return AbstractRandom.PLATFORM.nextInt3(n);
        }

        @Override
        public final int nextInt2(int n, int n2) {
            return AbstractRandom.PLATFORM.nextInt2(n, n2);
        }

        /**
         * Serializes as the stateless marker instance. Its readResolve hands back the shared
         * Default, so a deserialized copy becomes that same object.
         */
        private Object writeReplace() {
            return DefaultRandomSerialized.INSTANCE;
        }

        public static final class DefaultRandomSerialized implements Serializable {
            private static final long serialVersionUID = 0L;
            public static final DefaultRandomSerialized INSTANCE = new DefaultRandomSerialized();

            private Object readResolve() {
                return AbstractRandom.Default;
            }
        }
    }
}
