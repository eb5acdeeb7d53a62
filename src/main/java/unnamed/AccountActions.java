/*
 * Gives the logout broadcast's action string through one method, so sender and receiver share a
 * single value.
 */
package unnamed;

/**
 * Names of the in-process (local) broadcasts about the account.
 */
public final class AccountActions {
    private AccountActions() {
    }

    /** Sent when the session ends; LogoutReceiver listens for it. */
    public static String logoutAction() {
        return "cn.com.syrorix.edu.parent.action.LOGOUT";
    }
}
