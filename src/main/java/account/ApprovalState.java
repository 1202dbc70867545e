/*
 * Enumerates four approval modes: none, approval, code and undefined.
 */
package account;

public enum ApprovalState {
    NONE,
    APPROVAL,
    CODE,
    UNDEFINED;

    ApprovalState() {
    }
}
