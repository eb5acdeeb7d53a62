/*
 * Builds and fires an ACTION_VIEW intent for a file or a content Uri. open turns a File into a
 * content Uri through FileProvider, or takes a Uri as it is. It works out the MIME type from the
 * content resolver or from the name's suffix via getMimeType, and grants the receiving app read
 * access.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.syrorix.edu.im.R;

import java.io.File;
import java.util.Locale;

/**
 * Opens a file with another app through ACTION_VIEW. A local File is shared through the app's
 * FileProvider (authority "<package>.fileprovider"); a content Uri is passed on as it is.
 */
public final class FileOpener {

    private FileOpener() {
    }

    /**
     * target is a File or a Uri; anything else, or null, is ignored. When no app can open the
     * file, a toast says so.
     */
    public static void open(Context context, Object target) {
        if (context == null || target == null) {
            return;
        }
        Uri uri;
        String mimeType;
        if (target instanceof File) {
            File file = (File) target;
            // FileProvider.getUriForFile throws IllegalArgumentException for a file outside the
            // provider's configured paths; that exception is not caught here.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            mimeType = getMimeType(file.getName());
        } else if (target instanceof Uri) {
            uri = (Uri) target;
            mimeType = context.getContentResolver().getType(uri);
            if (mimeType == null) {
                mimeType = getMimeType(uri.getLastPathSegment());
            }
        } else {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        // Without this grant the receiving app could not read the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Starting an activity from a context that is not an Activity, such as the Application,
        // requires a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(context, context.getString(R.string.im_msg_open_file_fail_and_try_others_app));
        }
    }

    /**
     * The MIME type from the name's suffix, e.g. "a.pdf" gives "application/pdf". An unknown or
     * missing suffix gives "*&#47;*".
     */
    public static String getMimeType(String name) {
        String type = null;
        if (name != null) {
            int dot = name.lastIndexOf('.');
            // The dot must not be the last character, so "a." and "a" get no lookup. The suffix is
            // lower-cased first, so "A.PDF" is looked up as "pdf".
            if (dot >= 0 && dot < name.length() - 1) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
            }
        }
        return TextUtils.isEmpty(type) ? "*/*" : type;
    }
}
