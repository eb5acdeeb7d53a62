/*
 * Empties the app's disk caches off the main thread: Glide's disk cache first, which Glide
 * requires to be cleared off the main thread, then everything inside the internal cache directory
 * and, when present, the external one. deleteContents recurses depth-first, so each subdirectory
 * is emptied before it is deleted, and the cache directories themselves remain.
 */
package unnamed;

import android.app.Application;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Clears the disk caches of the app in the background: Glide's image cache and the files under the
 * cache directory (compressed uploads, downloads).
 */
public class CacheClearTask extends AsyncTask<Void, Void, Void> {

    @Override
    public Void doInBackground(Void... voids) {
        Application application = App.INSTANCE.getApplication();
        Glide.get(application).clearDiskCache();
        deleteContents(application.getCacheDir());
        File external = application.getExternalCacheDir();
        if (external != null) {
            deleteContents(external);
        }
        return null;
    }

    public static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for a path that is not a readable directory, which ends the
        // recursion quietly.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
