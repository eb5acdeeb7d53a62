/*
 * A screen that takes a single photo. Tapping the image opens PhotoPickerActivity with a capture
 * activity class name and a limit of one image. The resulting photo path is returned to the host
 * activity under "PHOTO", and the host then finishes. onActivityResult handles two request codes:
 * 1001 is the code this fragment starts the picker with, and 111 is the value sent to the picker
 * in its "requestCode" extra.
 */
package com.syrorix.edu.im.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.edu.im.R;
import com.syrorix.photo.activity.PhotoPickerActivity;

public class CapturePhotoFragment extends ImBaseFragment {
    @Nullable
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_capture_photo, container, false);
        view.findViewById(R.id.iv_capture_photo).setOnClickListener(v -> {
            Activity activity = getActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, PhotoPickerActivity.class);
                String[] photoPaths = new String[]{};
                intent.putExtra("classPath", "com.syrorix.facecapture.camera2.CaptureActivity");
                intent.putExtra("key", "camera_selection");
                intent.putExtra("value", 1);
                intent.putExtra("requestCode", 111);
                intent.putExtra("photoPaths", photoPaths);
                intent.putExtra("MAX_IMAGE_COUNT", 1);
                // 1001 is the code the second branch of onActivityResult checks; it is separate
                // from the 111 sent as an extra.
                startActivityForResult(intent, 1001);
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 111 result passes the received Intent unchanged to the host activity's caller and
        // closes the host.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.setResult(resultCode, data);
                activity.finish();
            }
        }
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            Activity activity = getActivity();
            if (activity != null) {
                String[] images = data.getStringArrayExtra("checkedPhotos");
                String text = data.getStringExtra("PHOTO");
                Intent result = new Intent();
                // Uses the first entry of checkedPhotos when that array is present and non-empty,
                // and otherwise the "PHOTO" string extra. For example, ["a.jpg", "b.jpg"] returns
                // "a.jpg".
                result.putExtra("PHOTO", images != null && images.length > 0 ? images[0] : text);
                activity.setResult(resultCode, result);
                activity.finish();
            }
        }
    }
}
