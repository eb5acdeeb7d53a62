/*
 * Runs without a layout of its own: onCreate starts either a named camera activity or a system
 * chooser, and onActivityResult turns what comes back into file paths and finishes. Picked content
 * URIs are copied on a background thread by copyToCache, which names each copy through
 * displayName, and the UI thread then hands the list to deliver, which sets the result. Both start
 * steps run only when savedInstanceState is null, so a recreated activity waits for the pending
 * result instead of opening a second picker. maxCount is read in onCreate and caps how many picked
 * URIs are kept.
 */
package com.syrorix.photo.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to MAX_IMAGE_COUNT images through the system's image picker, which offers the system
 * camera too when the caller gives "fileUri" (the shot goes into that file, and the caller reads
 * it there). The chosen images are copied into the app's cache, and their file paths come back as
 * "checkedPhotos" (all) and "PHOTO" (the first). With "classPath" the camera of that class (with
 * the int extra "value" under "key", e.g. the face camera) takes the one photo instead.
 */
public class PhotoPickerActivity extends Activity {
    public static final String EXTRA_MAX_IMAGE_COUNT = "MAX_IMAGE_COUNT";
    public static final String EXTRA_CHECKED_PHOTOS = "checkedPhotos";
    public static final String EXTRA_PHOTO = "PHOTO";
    private static final int REQUEST_SYSTEM_PICKER = 1;
    private static final int REQUEST_CAMERA = 2;

    private int maxCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or non-positive count becomes 1, e.g. 0 or -3 gives 1, so the picker always
        // allows at least one image.
        maxCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_IMAGE_COUNT, 1));
        String classPath = getIntent().getStringExtra("classPath");
        if (savedInstanceState == null && classPath != null) {
            // The extra's name is itself read from "key"; the started camera is expected to answer
            // with its path under EXTRA_PHOTO, which onActivityResult reads.
            startActivityForResult(new Intent().setClassName(this, classPath)
                    .putExtra(getIntent().getStringExtra("key"), getIntent().getIntExtra("value", 0)), REQUEST_CAMERA);
        } else if (savedInstanceState == null) {
            Uri fileUri = getIntent().getParcelableExtra("fileUri");
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            // Multiple selection is asked for only when more than one image is allowed; the loop
            // in onActivityResult still cuts whatever comes back to maxCount.
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
            Intent chooser = Intent.createChooser(pick, null);
            if (fileUri != null) {
                // The capture intent is an extra entry beside the pickers and writes into the
                // caller's fileUri; the grant flag lets the camera app write to that URI.
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, fileUri).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)});
            }
            startActivityForResult(chooser, REQUEST_SYSTEM_PICKER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            ArrayList<String> shot = new ArrayList<>();
            // Any camera result without a path, a cancel included, gives an empty list, which
            // deliver turns into RESULT_CANCELED.
            if (resultCode == RESULT_OK && data != null && data.getStringExtra(EXTRA_PHOTO) != null) {
                shot.add(data.getStringExtra(EXTRA_PHOTO));
            }
            deliver(shot);
            return;
        }
        if (requestCode != REQUEST_SYSTEM_PICKER) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            // Several picks arrive as ClipData and a single pick as getData, so the clip is
            // checked first.
            ClipData clip = data.getClipData();
            if (clip != null) {
                // For example, with maxCount 3 and five clip items only the first three URIs are
                // kept.
                for (int i = 0; i < clip.getItemCount() && uris.size() < maxCount; i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty() && resultCode == RESULT_OK && getIntent().getParcelableExtra("fileUri") != null) {
            // A shot of the system camera: it is in the caller's file, and no picked photo comes back.
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_CHECKED_PHOTOS, new String[0]));
            finish();
            return;
        }
        if (uris.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Copying reads whole streams, so it runs on its own thread; deliver is posted back to the
        // UI thread, where setResult and finish are called.
        new Thread(() -> {
            ArrayList<String> paths = new ArrayList<>();
            for (Uri uri : uris) {
                String path = copyToCache(uri);
                // A URI that can't be copied is dropped; if every copy fails, deliver answers
                // RESULT_CANCELED.
                if (path != null) {
                    paths.add(path);
                }
            }
            runOnUiThread(() -> deliver(paths));
        }, "photo-picker").start();
    }

    private void deliver(ArrayList<String> paths) {
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra(EXTRA_CHECKED_PHOTOS, paths.toArray(new String[0]));
            // Only the first path goes under EXTRA_PHOTO, for callers that take a single image.
            result.putExtra(EXTRA_PHOTO, paths.get(0));
            setResult(RESULT_OK, result);
        }
        finish();
    }

    /** Copies the picked image into cache/picked and returns the copy's path, or null when it can't be read. */
    @Nullable
    private String copyToCache(Uri uri) {
        // A file URI already names a readable path, so it is returned as it is and nothing is
        // copied.
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return uri.getPath();
        }
        File dir = new File(getCacheDir(), "picked");
        // Gives up only when the directory is missing and can't be made.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        // The millisecond prefix keeps two picks with the same display name apart unless both are
        // copied within the same millisecond.
        File target = new File(dir, System.currentTimeMillis() + "_" + displayName(uri));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // The loop stops at the end of the stream (-1) and also on a read of 0 bytes.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            // The partly written copy is deleted so no truncated file stays in the cache.
            target.delete();
            return null;
        }
    }

    private String displayName(Uri uri) {
        // Only the display name column is asked for; providers that don't offer it give an empty
        // or null cursor.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                // Slashes are replaced so the name can't reach into a subdirectory of picked.
                return cursor.getString(0).replace('/', '_');
            }
        } catch (RuntimeException e) {
            // No name from the provider; the segment below is used.
        }
        String segment = uri.getLastPathSegment();
        // Without a provider name the last path segment plus ".jpg" is used, e.g. segment "1234"
        // gives "1234.jpg"; with no segment the name is "image.jpg".
        return segment != null ? segment.replace('/', '_') + ".jpg" : "image.jpg";
    }
}
