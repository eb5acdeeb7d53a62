/*
 * Integer request codes grouped in a nested class; neither class can be instantiated.
 */
package unnamed;

/**
 * Request codes of the screens the IM router starts for a result.
 */
public final class RouterConstants {
    private RouterConstants() {
    }

    /** The codes whose results PublishSetFragment reads: 23 classes, 24 departments. */
    public static final class RequestCode {
        /**
         * The two values differ so that one onActivityResult can tell a class pick from a
         * department pick.
         */
        public static final int SELECT_CLASS = 23;
        public static final int SELECT_DEPT = 24;

        private RequestCode() {
        }
    }
}
