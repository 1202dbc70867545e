/*
 * Implements the AbstractRandom primitives on top of a java.util.Random that the subclass supplies
 * through getRandom, which is called afresh for every draw.
 */
package app.random;

import java.util.Random;

public abstract class JvmRandom extends AbstractRandom {
    public abstract Random getRandom();

    @Override
    public final int nextBits(int n) {
        // Keeps the top n bits of a 32-bit draw; for example, n = 3 shifts by 29 to give 0..7. For
        // n = 0 the shift count 32 wraps to 0, but the mask -0 >> 31 is 0, so the result is 0.
        return (getRandom().nextInt() >>> (32 - n)) & (-n >> 31);
    }

    @Override
    public final int nextInt4() {
        Random r = getRandom();
        int value = r.nextInt();
        return (value);
    }

    @Override
    public final int nextInt3(int n) {
        int value = getRandom().nextInt(n);
        return (value);
    }
}
