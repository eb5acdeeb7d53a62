/*
 * Lets the user tap an image to open the camera capture screen, then hands the captured photo back
 * to whichever screen started this one. A tap launches CaptureActivity for a result with request
 * code 111, and onActivityResult copies that screen's PHOTO extra into this screen's own result
 * before finishing.
 */
package com.syrorix.parent.view.activity.parent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.syrorix.facecapture.camera2.CaptureActivity;
import com.syrorix.parent.R;
import com.syrorix.parent.core.activity.AppBaseActivity;
import com.syrorix.util.DoubleClickUtils;

public class TakerPhotoActivity extends AppBaseActivity implements View.OnClickListener {

    @Override
    public void initData() {
        getIntent().getStringExtra("TAG");

        setTitle("接送人照片");

    }

    @Override
    public void initView() {

        ((ImageView) findViewById(R.id.imageView)).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture with the matching request code closes the screen, so a
        // cancelled capture leaves it open for another try.
        if(requestCode==111&&resultCode== Activity.RESULT_OK){
            String p=data.getStringExtra("PHOTO");

            Intent intent =new Intent();
            intent.putExtra("PHOTO",p);
            setResult(resultCode,intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_activity_taker_photo);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped so that only one capture screen is launched.
        if (DoubleClickUtils.isDoubleClick()) return;
        if(v.getId()==R.id.imageView){
            Intent it=new Intent(this, CaptureActivity.class);
            it.putExtra("camera_selection",1);
            startActivityForResult(it,111);
        }
    }

}
