package app.codec;

import javax.annotation.CheckForNull;

public final class Outcome {
    @CheckForNull public final Throwable cause;
    @CheckForNull public static Outcome ABSENT;
    @CheckForNull public static Outcome PRESENT;
    static {
        if (ProtoFlags.SHARED_INSTANCES_DISABLED) {
            ABSENT = null;
            PRESENT = null;
        } else {
            ABSENT = new Outcome(false, null);
            PRESENT = new Outcome(true, null);
        }
    }
    public Outcome(boolean present, @CheckForNull Throwable cause) {
        this.cause = cause;
    }
}
