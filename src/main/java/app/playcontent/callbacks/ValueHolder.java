/*
 * Mutable holder for an int and a float, where the one-argument constructor leaves the float at 0.
 */
package app.playcontent.callbacks;

public final class ValueHolder {
    public int intValue;
    public float floatValue = 0;

    public ValueHolder(int intValue) {
        this.intValue = intValue;
    }

    public ValueHolder(int intValue, float floatValue) {
        this.intValue = intValue;
        this.floatValue = floatValue;
    }
}
