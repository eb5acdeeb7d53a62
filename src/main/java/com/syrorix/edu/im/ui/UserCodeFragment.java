/*
 * Shows the current user's QR code card, with avatar, display name and an optional school name
 * taken from the hosting activity's intent extras. The QR bitmap is first drawn from the extras as
 * they are. After that the fragment acts as its own Runnable: the handler fires run five minutes
 * after onCreate, and run writes a newly encoded value into the intent, redraws and schedules
 * itself again. onDestroy removes every pending callback, so no redraw runs after the fragment is
 * gone.
 */
package com.syrorix.edu.im.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.syrorix.edu.im.R;

import unnamed.App;
import unnamed.IdEncoder;
import unnamed.DensityUtil;
import unnamed.QrCodeGenerator;
import unnamed.ChatBindingAdapters;
import unnamed.ScreenUtil;

public class UserCodeFragment extends ImBaseFragment implements Runnable {

    public ImageView qrImageView;

    public int qrWidth;

    @Nullable
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The full screen width is stored here, and showQrCode takes a margin off it.
        qrWidth = ScreenUtil.getScreenWidth(inflater.getContext());
        View view = inflater.inflate(R.layout.fragment_user_code, container, false);
        qrImageView = view.findViewById(R.id.iv_user_code_qr);
        Bundle data = getActivity().getIntent().getExtras();
        showQrCode(data);
        ImageView photoImageView = view.findViewById(R.id.iv_user_code_photo);
        TextView nameTextView = view.findViewById(R.id.tv_user_code_name);
        TextView schoolView = view.findViewById(R.id.tv_user_code_content);
        if (data != null) {
            String schoolName = data.getString("extra_data_second");
            if (!TextUtils.isEmpty(schoolName)) {
                schoolView.setText(schoolName);
            }
        }
        // Avatar and name are filled in only when the logged-in user has a profile.
        if (App.INSTANCE.getUser().getUserProfile() != null) {
            ChatBindingAdapters.loadAvatar(photoImageView, App.INSTANCE.getUser().getUserProfile(), false);
            nameTextView.setText(App.INSTANCE.getUser().getUserProfile().getDisplayName());
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler.postDelayed(this, 300000);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // regenerates the QR code every five minutes
    @Override
    public void run() {
        Activity activity = getActivity();
        if (activity != null && !activity.isDestroyed()) {
            Intent intent = activity.getIntent();
            String id = intent.getStringExtra("extra_id");
            String studentId = intent.getStringExtra("extra_id_second");
            // Both ids are needed. If either extra is missing, the refresh stops for good because
            // nothing is rescheduled.
            if (id != null && studentId != null) {
                String encode = IdEncoder.encode(id);
                // The value is the student id followed by the encoded id. It is written back into
                // the activity's intent so that the extras passed to showQrCode include it.
                intent.putExtra("ENCODE_DATA", studentId + encode);
                showQrCode(intent.getExtras());
                handler.postDelayed(this, 300000);
            }
        }
    }

    public Handler handler = new Handler();

    public final void showQrCode(Bundle bundle) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // For example, on a screen 1080 px wide where 40 dp is 120 px, the generator is asked
            // for a 960 px code.
            int qrMargin = DensityUtil.dpToPx(activity, 40.0F);
            Bitmap bitmap = new QrCodeGenerator(activity, bundle, qrWidth - qrMargin, false).generate();
            // A null bitmap, or a call made before the view exists, leaves the current image as it
            // is.
            if (qrImageView != null && bitmap != null) {
                qrImageView.setImageBitmap(bitmap);
            }
        }
    }
}
