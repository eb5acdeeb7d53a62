/*
 * A builder collects photo paths with load, and launch turns each one into a cached copy through
 * get, in the given order. get first reads only the image bounds to choose a power-of-two sample
 * size. It then decodes at that size and writes a JPEG under a random name in the cache's "luban"
 * folder.
 */
package com.syrorix.parent.core.util.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.syrorix.parent.core.util.AppUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Compresses photos before they are uploaded: each is scaled down until its longer side is at most
 * MAX_SIDE pixels and written as a JPEG of QUALITY into the cache. The copies are the caller's to
 * delete; the originals are left as they are.
 */
public class LubanUtil {
    public static final int MAX_SIDE = 1280;
    public static final int QUALITY = 80;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();

        Builder(Context context) {
            this.context = context;
        }

        /** The photos that launch() compresses. */
        public Builder load(List<String> paths) {
            // Appends, so calling load twice compresses both lists.
            this.paths.addAll(paths);
            return this;
        }

        /** The compressed copies of the loaded photos, in their order. */
        public List<File> launch() throws IOException {
            List<File> files = new ArrayList<>();
            // The first failing photo throws; copies already written stay in the cache.
            for (String path : paths) {
                files.add(get(path));
            }
            return files;
        }

        /** The compressed copy of one photo; a file that doesn't decode as an image is copied as it is. */
        public File get(String path) throws IOException {
            File dir = new File(context.getCacheDir(), "luban");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Can't create " + dir);
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without loading pixels. For a file
            // that isn't an image both stay -1, and sample stays 1.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            int sample = 1;
            // Doubles the sample until the longer side fits; e.g. 4000×3000 goes 1 → 2 (2000) → 4
            // (1000), giving about 1000×750.
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                // The random prefix keeps copies of files with the same name from overwriting each
                // other.
                File copy = new File(dir, UUID.randomUUID() + "_" + new File(path).getName());
                AppUtil.saveToFile(new FileInputStream(path), copy, false);
                return copy;
            }
            File out = new File(dir, UUID.randomUUID() + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            } finally {
                // Freed in finally, also when opening the output file or compressing fails.
                bitmap.recycle();
            }
            return out;
        }
    }
}
