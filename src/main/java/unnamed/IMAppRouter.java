/*
 * Routes selector requests by request code. Only the class selector exists: SELECT_CLASS opens
 * ClassSelectorFragment inside a PlaceholderActivity, which returns the result under the same
 * code.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.syrorix.commontools.ui.PlaceholderActivity;

/**
 * The router of the IM module: its selector picks the classes of the signed-in user and returns
 * them to the activity that asked (RouterConstants.RequestCode).
 */
public class IMAppRouter {
    public final Selector selector = new Selector();

    public Selector getSelector() {
        return selector;
    }

    /** Starts a selection screen for a result. */
    public static class Selector {
        /**
         * Opens the class selector for SELECT_CLASS. No department list is served to this app,
         * so SELECT_DEPT is refused with a log line.
         */
        public void startForResult(FragmentActivity activity, int requestCode, Bundle args) {
            // The given args reach the fragment unchanged, and requestCode is used again to
            // deliver the result to the activity.
            if (requestCode == RouterConstants.RequestCode.SELECT_CLASS) {
                PlaceholderActivity.start(activity, activity.getString(com.syrorix.edu.questionnaire.R.string.questionnaire_select_class),
                        ClassSelectorFragment.class, args, requestCode);
            } else {
                // For any other code nothing is started, so the calling activity never receives a
                // result.
                LogUtil.info("No selector for request " + requestCode);
            }
        }
    }
}
