/*
 * Keeps at most one progress dialog for the activity. showProgress dismisses any dialog it holds
 * before showing a new one. onDestroy dismisses the dialog and drops the reference, so no dialog
 * outlives the activity's window.
 */
package com.syrorix.edu.im.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.syrorix.commontools.ui.BaseToolbarActivity;

/**
 * Base activity of the IM screens: a toolbar screen that binds its layout to a view model
 * through {@link #bindViewModel}, and shows a progress dialog while it works.
 */
public class ImBaseActivity extends BaseToolbarActivity {
    public ProgressDialog progressDialog;

    /**
     * Shows message in a progress dialog (replacing one already shown); a cancelable one calls
     * onCancel when the user cancels it. The dialog goes with the activity.
     */
    public void showProgress(String message, boolean cancelable, DialogInterface.OnCancelListener onCancel) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        // A touch outside never cancels the dialog; only the back key can, and only when
        // cancelable is true.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(onCancel);
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // The dialog is dismissed before super.onDestroy, so it closes while its window still
        // exists.
        super.onDestroy();
    }
}
