/*
 * Returns a File for the camera to write to; only the directory is created here, and the file is
 * left for the camera to write.
 */
package com.syrorix.photo.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Where the camera writes a new photo. */
public class PhotoUtils {

    /**
     * A new, not yet existing file in the app's pictures folder (the cache when there is no
     * external storage), named by the time: IMG_yyyyMMdd_HHmmss_SSS.jpg.
     */
    public static File genOutputPhotoFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage isn't available, so the cache
        // subfolder is used instead.
        if (dir == null) {
            dir = new File(context.getCacheDir(), "pictures");
        }
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        // Locale.US keeps the digits ASCII whatever the device language, and the milliseconds keep
        // two shots within one second apart.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
        return new File(dir, name);
    }
}
