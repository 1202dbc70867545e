/*
 * Holds a numeric code and a message string in two mutable public fields, both set only by the
 * constructor.
 */
package player.model;

public final class CodeMessage {
    public String message;
    public int code;

    public CodeMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
