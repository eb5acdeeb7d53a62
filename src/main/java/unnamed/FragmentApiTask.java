/*
 * An ApiCallTask that shows a LoadingDialog while its request runs. onStart shows the dialog only
 * while the activity still exists. onResult finishes the activity only on success and while the
 * fragment is still added, so a result arriving after the user left changes nothing.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * A request that acts on a screen hosting one fragment: once the server accepts it, the screen
 * closes with RESULT_OK so the screen below reloads.
 */
public class FragmentApiTask extends ApiCallTask<String> {
    public final Fragment fragment;

    public FragmentApiTask(Fragment fragment, Activity activity) {
        super(activity, new LoadingDialog(activity));
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        if (getActivity() != null) {
            dialog.show();
        }
    }

    @Override
    public boolean onResult(ApiResult<String> result) {
        Activity activity = getActivity();
        // Any other outcome leaves the screen open.
        if (result.isSuccess() && activity != null && fragment.isAdded()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
        return false;
    }
}
