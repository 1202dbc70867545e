/*
 * Two-valued status telling whether something is joined or not joined.
 */
package account;

public enum JoinStatus {
    JOINED,
    NOT_JOINED;

    JoinStatus() {
    }
}
