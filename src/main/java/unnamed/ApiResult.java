/*
 * An immutable record passed from the request layer to ApiCallTask.onCallback; the static
 * factories fix the LoadStatus and the query methods group the statuses. SUCCESS and FINISH both
 * count as success, every status but LOADING counts as finished, and only ERROR carries a message
 * to show.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * The outcome of a request: its status, the server's message and code, and its data.
 */
public class ApiResult<T> {
    public final LoadStatus status;
    public final String message;
    /**
     * Zero unless the three-argument failure supplies a server code.
     */
    public final int code;
    public final T data;

    public ApiResult(LoadStatus status, String message, int code, T data) {
        this.status = status;
        this.message = message;
        this.code = code;
        this.data = data;
    }

    public static <T> ApiResult<T> success(T data) {
        // Every factory but failure leaves message null and code 0.
        return new ApiResult<>(LoadStatus.SUCCESS, null, 0, data);
    }

    /** A success after which there is no further page. */
    public static <T> ApiResult<T> noMore(T data) {
        return new ApiResult<>(LoadStatus.FINISH, null, 0, data);
    }

    /** Still loading; data is what is shown meanwhile (e.g. the previous pages). */
    public static <T> ApiResult<T> loading(T data) {
        return new ApiResult<>(LoadStatus.LOADING, null, 0, data);
    }

    /** Ended without an outcome, e.g. the screen that would give it closed. */
    public static <T> ApiResult<T> empty(T data) {
        return new ApiResult<>(LoadStatus.CANCELED, null, 0, data);
    }

    public static <T> ApiResult<T> failure(String message, T data) {
        return new ApiResult<>(LoadStatus.ERROR, message, 0, data);
    }

    public static <T> ApiResult<T> failure(String message, int code, T data) {
        return new ApiResult<>(LoadStatus.ERROR, message, code, data);
    }

    /** The same status, message and code as result, carrying other data. */
    public static <T> ApiResult<T> from(ApiResult<?> result, T data) {
        // For example, an ERROR result for a list can become one for a single item, keeping its
        // message and code while data changes.
        return new ApiResult<>(result.status, result.message, result.code, data);
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        // FINISH counts as a success, so a last page is handled like any other successful load.
        return status == LoadStatus.SUCCESS || status == LoadStatus.FINISH;
    }

    public boolean isLoading() {
        return status == LoadStatus.LOADING;
    }

    /** True once the request has ended, however it ended. */
    public boolean isFinished() {
        // So ERROR and CANCELED count as finished too, which lets ApiCallTask dismiss its box on
        // them.
        return status != LoadStatus.LOADING;
    }

    public boolean isError() {
        return status == LoadStatus.ERROR;
    }

    public boolean isCanceled() {
        return status == LoadStatus.CANCELED;
    }

    /** Shows the message of a failed result as a toast. */
    public void showError(Context context) {
        // Nothing is shown for a result that isn't an error, a null context, or a null or empty
        // message.
        if (context != null && isError() && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
