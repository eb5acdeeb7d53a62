/*
 * Opens a QQ chat with the service number through an mqqwpa URI, and returns false, with an
 * optional toast, when that cannot happen.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.com.syrorix.edu.parent.R;

/**
 * Opens a chat with the app's QQ customer service, whose number is the setting service_qq.
 */
public class ContactHelper {

    /**
     * Returns whether QQ opened. When it can't (no number set, QQ not installed) and
     * toastWhenUnavailable is set, a toast says so.
     */
    public static boolean qqChat(Context context, boolean toastWhenUnavailable) {
        String qq = context.getString(R.string.service_qq);
        if (!TextUtils.isEmpty(qq)) {
            // The number is URI-encoded before it is joined into the query string.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + Uri.encode(qq)));
            // Starting an activity from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (toastWhenUnavailable) {
            ToastUtil.show(context, context.getString(R.string.settings_msg_not_available));
        }
        return false;
    }
}
