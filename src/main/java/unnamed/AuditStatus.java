/*
 * Maps the server's status text for a face photo audit to an enum.
 */
package unnamed;

/**
 * The audit state of the guardian's face photo at a school, as the server names it: "pending",
 * "success" or "fail".
 */
public class AuditStatus {

    public enum State {
        /**
         * The constant names are the server's words. Renaming one stops getStatus from matching
         * it.
         */
        pending, success, fail
    }

    /**
     * The state for the server's status text, or null for no text or an unknown one.
     */
    public static State getStatus(String status) {
        if (status != null) {
            for (State state : State.values()) {
                // The text is trimmed and compared ignoring case, so " Success " gives success,
                // and "approved" gives null.
                if (state.name().equalsIgnoreCase(status.trim())) {
                    return state;
                }
            }
        }
        return null;
    }
}
