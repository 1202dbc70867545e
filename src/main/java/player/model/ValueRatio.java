/*
 * Pairs an int value with a float ratio, both kept in mutable public fields.
 */
package player.model;

public final class ValueRatio {
    public int value;
    public float ratio;

    public ValueRatio(int value, float ratio) {
        this.value = value;
        this.ratio = ratio;
    }
}
