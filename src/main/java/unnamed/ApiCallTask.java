/*
 * Extends ICallback so that executeByCall first calls onStart and then sends the call, whose
 * result arrives in onCallback. onCallback dismisses the loading box when shouldDismiss allows,
 * passes the result to the subclass's onResult, and toasts the message only when onResult returns
 * false for a failure. The context is held weakly, and getActivity unwraps it to a live Activity,
 * with the application used for the toast once the screen is gone.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.IResponse;

import java.lang.ref.WeakReference;

import retrofit2.Call;

/**
 * Runs one request for a screen: shows a loading box while it runs (when given a message or a
 * box), hands the result to onResult, and toasts a failure that onResult leaves unhandled.
 */
public abstract class ApiCallTask<T> extends ICallback<T> {
    /**
     * Weak, so a pending request doesn't keep a closed screen in memory.
     */
    public final WeakReference<Context> contextRef;
    /**
     * Null with the one-argument constructor; dismiss then does nothing and dismissWithAnim runs
     * its listener at once.
     */
    public LoadingDialog dialog;

    public ApiCallTask(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /** Shows a loading box with message at once; a cancelable box cancels the request. */
    public ApiCallTask(Context context, String message, boolean cancelable) {
        this(context, new LoadingDialog(context, message));
        dialog.setCancelable(cancelable);
        if (cancelable) {
            dialog.setOnCancelListener(d -> cancel());
        }
        // The box is shown only when the context leads to a live activity; for a closed screen or
        // a non-activity context it stays hidden.
        Activity activity = getActivity();
        if (activity != null) {
            dialog.show();
        }
    }

    /** Uses a loading box the caller shows. */
    public ApiCallTask(Context context, LoadingDialog dialog) {
        this.contextRef = new WeakReference<>(context);
        this.dialog = dialog;
    }

    /** The activity of the task while it is alive, else null. */
    public Activity getActivity() {
        Context context = contextRef.get();
        // Walks the wrapper chain, e.g. a ContextThemeWrapper around an Activity, until an
        // Activity or a plain context is found; an application context ends as null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    @Override
    public void executeByCall(Call<IResponse<T>> call) {
        onStart();
        super.executeByCall(call);
    }

    /** Called as the request is sent. */
    public void onStart() {
    }

    @Override
    public void onCallback(ApiResult<T> result) {
        // A LOADING result keeps the box up; SUCCESS, FINISH, ERROR and CANCELED take it down.
        if (shouldDismiss(result)) {
            dismiss();
        }
        // onResult sees every result, loading ones included, and only ERROR results fall back to
        // the toast, never CANCELED ones.
        if (!onResult(result) && result.isError()) {
            Context context = getActivity();
            result.showError(context != null ? context : App.INSTANCE.getApplication());
        }
    }

    /** Whether the loading box goes away with this result; by default once it has finished. */
    public boolean shouldDismiss(ApiResult<T> result) {
        return result.isFinished();
    }

    /** Handles the result; true when it has handled a failure itself. */
    public abstract boolean onResult(ApiResult<T> result);

    public void dismiss() {
        // The isShowing check skips a box that was never shown or is already gone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Fades the loading box out, then runs listener. */
    public void dismissWithAnim(DialogInterface.OnDismissListener listener) {
        if (dialog != null) {
            dialog.dismissWithAnim(listener);
        } else if (listener != null) {
            // With no box the listener runs at once, with null as its dialog.
            listener.onDismiss(null);
        }
    }

    /** A toast with an icon above its text. */
    public static void showIconToast(FragmentActivity activity, int iconRes, int textRes) {
        if (activity == null) {
            return;
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16 dp of padding, e.g. 48 px at density 3.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        // Black at about 80% opacity behind the icon and white text.
        layout.setBackgroundColor(0xCC000000);
        ImageView icon = new ImageView(activity);
        icon.setImageResource(iconRes);
        layout.addView(icon);
        TextView text = new TextView(activity);
        text.setText(textRes);
        text.setTextColor(0xFFFFFFFF);
        layout.addView(text);
        Toast toast = new Toast(activity);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
