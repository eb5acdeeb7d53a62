/*
 * Describes one moment of a load as an immutable status plus an optional message, made through the
 * factories or copied from an ApiResult. The query methods group the statuses: FINISH counts as
 * success, every status but LOADING counts as finished, and only ERROR counts as failed. showError
 * lets an observer report a failure without checking the status first.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

/**
 * The state of a load without its data: a status and, for a failure, a message.
 */
public class LoadState {
    public final LoadStatus status;
    public final String message;

    public LoadState(LoadStatus status, String message) {
        this.status = status;
        this.message = message;
    }

    public static LoadState loading() {
        return new LoadState(LoadStatus.LOADING, null);
    }

    public static LoadState completed() {
        return new LoadState(LoadStatus.SUCCESS, null);
    }

    public static LoadState failed(String message) {
        return new LoadState(LoadStatus.ERROR, message);
    }

    public static LoadState fromResult(ApiResult<?> result) {
        // A null result gives a null state, not an error state.
        return result == null ? null : new LoadState(result.status, result.message);
    }

    public boolean isSuccess() {
        return status == LoadStatus.SUCCESS || status == LoadStatus.FINISH;
    }

    public boolean isFinished() {
        // CANCELED and ERROR count as finished too, so any outcome ends the loading phase.
        return status != LoadStatus.LOADING;
    }

    public boolean hasFailed() {
        return status == LoadStatus.ERROR;
    }

    /** Shows the message of a failed load as a toast. */
    public void showError() {
        if (hasFailed() && !TextUtils.isEmpty(message)) {
            // Uses the application context, so the toast works without an activity.
            Toast.makeText(App.INSTANCE.getApplication(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
