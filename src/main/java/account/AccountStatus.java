/*
 * Lists the three states an account can be in: alive, deleted, suspended.
 */
package account;

public enum AccountStatus {
    ALIVE,
    DELETED,
    SUSPENDED;

    AccountStatus() {
    }
}
