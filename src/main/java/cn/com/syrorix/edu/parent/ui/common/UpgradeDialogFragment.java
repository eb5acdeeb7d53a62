/*
 * Shows an upgrade dialog with a version title, scrollable notes and a confirm button that also
 * serves as the progress label. The arguments set the texts and decide whether the dialog can be
 * dismissed. Tapping confirm hides the close controls, binds UpgradeService with an
 * UpgradeConnection built from this fragment and calls the confirm listener. onProgress then
 * updates the bar and label, and onDestroyView unbinds the service. Without a confirm listener,
 * the tap only dismisses the dialog.
 */
package cn.com.syrorix.edu.parent.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.syrorix.edu.parent.R;

import com.syrorix.edu.im.UpgradeService;

import unnamed.LogUtil;
import unnamed.UpgradeConnection;

public class UpgradeDialogFragment extends DialogFragment implements UpgradeService.OnProgressListener {
    public ProgressBar progressBar;
    public TextView progressText;
    public View footer;
    public TextView closeButton;
    public View.OnClickListener confirmListener;
    /**
     * Stays false when there are no arguments, and such a dialog hides its close controls.
     * Otherwise it is the inverse of the extra_type flag.
     */
    public boolean cancelable;
    public ServiceConnection serviceConnection;

    @Override
    public void onProgress(int progress) {
        LogUtil.debug("Downloading progress " + progress);
        // Values 0 to 99 show progress: 42 gives the downloading text plus " 42%", with the label
        // disabled so it can't be tapped. 100 or more offers install and a negative value offers
        // retry. Both re-enable the label and show the close controls again on cancelable dialogs.
        if (progress >= 0 && progress < 100) {
            progressBar.setVisibility(View.VISIBLE);
            String s = getString(R.string.downloading) + " " + progress + "%";
            progressText.setText(s);
            progressText.setEnabled(false);
        } else {
            if (progress >= 100) {
                progressText.setText(getString(R.string.install));
            } else {
                progressText.setText(getString(R.string.download_retry));
            }
            progressBar.setVisibility(View.GONE);
            progressText.setEnabled(true);
            if (cancelable) {
                closeButton.setVisibility(View.VISIBLE);
                footer.setVisibility(View.VISIBLE);
            }
        }
        // Runs for every value, including out-of-range ones, though the bar is hidden in those
        // cases.
        progressBar.setProgress(progress);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.dialog_new_version, container, false);
        TextView title = view.findViewById(R.id.tv_upgrade_title);
        TextView content = view.findViewById(R.id.tv_upgrade_content);
        progressBar = view.findViewById(R.id.progress_upgrade);
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The confirm button is kept as progressText because onProgress writes the download status
        // into it.
        progressText = view.findViewById(R.id.btn_confirm);
        closeButton = view.findViewById(R.id.btn_close);
        footer = view.findViewById(R.id.line_upgrade);
        Bundle args = getArguments();
        if (args != null) {
            title.setText("v" + args.getString("extra_name"));
            content.setText(args.getString("extra_data", getString(R.string.upgrade_msg_default)));
            cancelable = !args.getBoolean("extra_type");
            this.setCancelable(cancelable);
        }
        if (cancelable) {
            closeButton.setOnClickListener(view1 -> dismissAllowingStateLoss());
        } else {
            closeButton.setVisibility(View.GONE);
            footer.setVisibility(View.GONE);
        }
        progressText.setOnClickListener(view1 -> {
            closeButton.setVisibility(View.GONE);
            footer.setVisibility(View.GONE);
            if (confirmListener == null) {
                dismissAllowingStateLoss();
            }
            if (confirmListener != null) {
                Context context = getContext();
                if (context != null) {
                    // BIND_AUTO_CREATE starts the service if needed. The connection is stored so
                    // onDestroyView can unbind it.
                    serviceConnection = new UpgradeConnection(this);
                    context.bindService(new Intent(context, UpgradeService.class), serviceConnection,
                            Context.BIND_AUTO_CREATE);
                }
                confirmListener.onClick(view1);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Context context = getContext();
        if (context != null) {
            if (serviceConnection != null) {
                context.unbindService(serviceConnection);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        Activity activity = getActivity();
        if (window != null && activity != null) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Width is three quarters of the display, so a 1080 pixel screen gives 810. Height
            // follows the content, and the transparent background lets the layout's own shape
            // show.
            window.setLayout((int) (dm.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }
}
