/*
 * Part of a stand-in for the app's backend (a test/dev replacement, not the real thing).
 * A failed API call.
 */
package standin;

/** A failed call: the envelope carries code and message. */
final class ApiErr extends RuntimeException {
    final int code;
    ApiErr(int code, String msg) { super(msg); this.code = code; }
}
