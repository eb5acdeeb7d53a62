/*
 * Resolves the app-specific directories that the rest of the app writes into. Kept files go under
 * external files with an internal fallback, and throw-away files go under the cache dir. Downloads
 * go under the Download dir. Every path passes through ensure before it is returned.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's own directories. Each getter creates its directory when it is missing, so callers can
 * write into it at once.
 */
public final class FileUtils {

    /**
     * Kept files, under the app's external files dir (or the internal one when there is no
     * external storage): school maps and map snapshots of shared locations.
     */
    public enum DirType {
        map, location
    }

    /**
     * Throw-away files, under the app's cache dir: crash reports, logs and the image cache.
     */
    public enum FolderType {
        crash, log, image
    }

    private FileUtils() {
    }

    public static File getDir(Context context, DirType type) {
        // getExternalFilesDir returns null when shared storage is unavailable, which is why the
        // internal files dir is used as a fallback.
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        // The constant's name is the folder name, so DirType.map becomes base/map; renaming a
        // constant points to a different folder.
        return ensure(new File(base, type.name()));
    }

    public static File getFolder(Context context, FolderType type) {
        // The cache dir can be cleared by the system, which suits the throw-away folders.
        return ensure(new File(context.getCacheDir(), type.name()));
    }

    public static File getCrashDir(Context context) {
        return getFolder(context, FolderType.crash);
    }

    public static File getLogDir(Context context) {
        return getFolder(context, FolderType.log);
    }

    public static File getImageCacheDir(Context context) {
        return getFolder(context, FolderType.image);
    }

    /**
     * Where downloaded attachments are kept: the app's external Download dir, or "download" under
     * the internal files dir when there is no external storage.
     */
    public static File getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        return ensure(dir);
    }

    private static File ensure(File dir) {
        if (!dir.exists()) {
            // The result of mkdirs is not checked, so a directory that could not be created is
            // still returned.
            dir.mkdirs();
        }
        return dir;
    }
}
