/*
 * A dialog the user must answer, asking them to accept the user agreement and the privacy
 * agreement. Both agreement titles inside the message are colored and clickable. Tapping a title
 * opens AgreementFragment in PlaceholderActivity, and the extra_data key names the page to show.
 * Agreeing records acceptance through App.INSTANCE and closes the dialog. Declining closes it and
 * finishes the host activity. onStart sizes the window to 80% of the screen width on a transparent
 * background.
 */
package com.syrorix.edu.im.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.im.R;

import unnamed.App;
import unnamed.DensityUtil;

public class AgreementDialogFragment extends DialogFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Turns off back-press and outside-touch dismissal, so the dialog only closes through one
        // of the two buttons.
        setCancelable(false);
        View view = inflater.inflate(R.layout.fragment_dialog_agreement, container, false);
        TextView tv = view.findViewById(R.id.tv_agreement_update_msg);
        // Without LinkMovementMethod the clickable spans get no touch events, and taps on the
        // agreement titles would do nothing.
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        Context context = inflater.getContext();
        String userAgreement = context.getString(R.string.agreement_user);
        CharSequence cs;
        // Marks the user agreement title with two options: a COLOR span using colorGreen, and a
        // CLICKABLE span that opens that agreement.
        cs = DensityUtil.highlight(context, R.color.colorGreen, context.getString(R.string.agreement_update_msg),
                userAgreement,
                new DensityUtil.SpanOption(DensityUtil.SpanType.COLOR, null),
                new DensityUtil.SpanOption(DensityUtil.SpanType.CLICKABLE, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // This key is the base name of the asset page. AgreementFragment appends
                        // "_", the language and ".html", so a language of "en" loads
                        // agreement_user_en.html.
                        bundle.putString("extra_data", "agreement_user");
                        PlaceholderActivity.start(getActivity(), userAgreement, AgreementFragment.class, bundle);
                    }
                }));
        String privateAgreement = context.getString(R.string.agreement_private);
        // Takes cs from the first call rather than the raw message string, so the user agreement
        // spans are kept while the privacy agreement spans are added.
        cs = DensityUtil.highlight(context, R.color.colorGreen, cs, privateAgreement,
                new DensityUtil.SpanOption(DensityUtil.SpanType.COLOR, null),
                new DensityUtil.SpanOption(DensityUtil.SpanType.CLICKABLE, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_data", "agreement_private");
                        PlaceholderActivity.start(getActivity(), privateAgreement, AgreementFragment.class, bundle);
                    }
                }));
        tv.setText(cs);

        view.findViewById(R.id.btn_agreement_agree).setOnClickListener(v -> {
            App.INSTANCE.setAgreementAccepted();
            // dismissAllowingStateLoss does not throw if the click arrives after the fragment's
            // state has been saved, which a plain dismiss would.
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.tv_agreement_agree_not).setOnClickListener(v -> {
            // The dialog is dismissed before the activity is finished, so refusing leaves the
            // screen without ever granting acceptance.
            dismissAllowingStateLoss();
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        Activity activity = getActivity();
        if (window != null && activity != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            //获取屏幕尺寸
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // For a screen 1080 px wide this sets the width to 864 px; the int cast truncates any
            // fraction.
            window.setLayout((int) (metrics.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);//宽为屏幕宽度的80%，高度自适应
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//透明背景
        }
    }
}
