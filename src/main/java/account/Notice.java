/*
 * Immutable notice holding a title, message, button text, action and dismissable flag, whose
 * constructor rejects text lengths outside fixed bounds.
 */
package account;

public final class Notice {
    public final String title;
    public final String message;
    public final String buttonText;
    public final Action action;
    public final boolean dismissable;

    /**
     * A null string fails at its length() call with a NullPointerException before any bounds check
     * runs.
     */
    public Notice(String str, String str2, String str3, Action action2, boolean z) {
        this.title = str;
        this.message = str2;
        this.buttonText = str3;
        this.action = action2;
        this.dismissable = z;
        // The title must be 1 to 50 characters, the message at most 200 (empty is allowed) and the
        // button text 1 to 50. For example, a 60-character title reaches the final else and throws
        // IllegalArgumentException.
        if ((str.length() > 0) && str.length() <= 50) {
            if (!(str2.length() <= 200)) {
                throw new IllegalArgumentException("String size needs to be less or equal to 200".toString());
            } else if (!((str3.length() > 0) && str3.length() <= 50)) {
                throw new IllegalArgumentException("String size needs to be less or equal to 50".toString());
            }
        } else {
            throw new IllegalArgumentException("String size needs to be less or equal to 50".toString());
        }
    }
}
