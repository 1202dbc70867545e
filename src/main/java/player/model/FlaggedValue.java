/*
 * Pairs an int value with a boolean enabled flag, both kept in mutable public fields.
 */
package player.model;

public final class FlaggedValue {
    public int value;
    public boolean enabled;

    public FlaggedValue(int value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }
}
