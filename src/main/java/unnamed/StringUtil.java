/*
 * Static helpers. isImage checks a name's suffix. pickImages starts PhotoPickerActivity with
 * request code 233. parsePickedImages turns a matching result back into a list of paths.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.syrorix.photo.activity.PhotoPickerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * File-name checks and the app's image picking: {@link #pickImages} opens the picker, and
 * {@link #parsePickedImages} reads its result in onActivityResult.
 */
public final class StringUtil {
    /** The request code of {@link #pickImages}. */
    public static final int REQUEST_PICK_IMAGES = 233;
    private static final String[] IMAGE_SUFFIXES = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"};

    private StringUtil() {
    }

    /** Whether the file name ends with an image suffix. */
    public static boolean isImage(String name) {
        if (name == null) {
            return false;
        }
        // The last dot counts, so a.b.PNG gives png, and a name without a dot is not an image.
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        String suffix = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        return Arrays.asList(IMAGE_SUFFIXES).contains(suffix);
    }

    /** Opens the picker for up to maxCount images; the result comes to the activity. */
    public static void pickImages(FragmentActivity activity, int maxCount) {
        // Does nothing when there is no activity or the count is zero or less, so no result will
        // arrive.
        if (activity == null || maxCount <= 0) {
            return;
        }
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra(PhotoPickerActivity.EXTRA_MAX_IMAGE_COUNT, maxCount);
        // Started from the activity, so the result reaches the activity's onActivityResult, not a
        // fragment's.
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGES);
    }

    /** The paths picked through {@link #pickImages}, or null when the result is not such a pick. */
    public static ArrayList<String> parsePickedImages(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_IMAGES || resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        String[] paths = data.getStringArrayExtra(PhotoPickerActivity.EXTRA_CHECKED_PHOTOS);
        // Returns a new list, so the caller may change it.
        return paths == null ? null : new ArrayList<>(Arrays.asList(paths));
    }
}
