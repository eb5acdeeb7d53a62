/*
 * Stand-in for the face capture camera (com.syrorix.facecapture), a device service that is not
 * rebuilt here. It opens no camera: it draws a plain portrait picture, stores it as a JPEG in the
 * cache and returns its path as the camera would.
 */
package com.syrorix.facecapture.camera2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Takes a face photo. The extra "camera_selection" picks the camera (1 the front one); the result
 * carries the photo's file path under "PHOTO".
 */
public class CaptureActivity extends Activity {
    public static final String EXTRA_PHOTO = "PHOTO";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File dir = new File(getCacheDir(), "capture");
        File photo = new File(dir, "face_" + System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.LTGRAY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        canvas.drawOval(140, 120, 340, 380, paint);
        canvas.drawRect(90, 420, 390, 640, paint);
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Can't create " + dir);
            }
            try (OutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_PHOTO, photo.getAbsolutePath()));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        } finally {
            bitmap.recycle();
        }
        finish();
    }
}
