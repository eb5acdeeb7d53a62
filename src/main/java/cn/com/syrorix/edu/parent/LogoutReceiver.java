/*
 * Handles the local logout broadcast. The static logout tears down user state: the current user,
 * notifications, badge counts, the IM session, cached data and the notification session. onReceive
 * then stops the IM service, optionally shows a message and restarts the app at LoginActivity in a
 * new, cleared task.
 */
package cn.com.syrorix.edu.parent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.syrorix.edu.parent.ui.account.LoginActivity;

import com.syrorix.edu.im.ImService;

import unnamed.NotificationHelper;
import unnamed.CountRepository;
import unnamed.App;
import unnamed.LogUtil;
import unnamed.ImManager;
import unnamed.ToastUtil;
import unnamed.NotificationController;

public class LogoutReceiver extends BroadcastReceiver {

    /**
     * Can be called directly without a broadcast; it does not stop ImService or open the login
     * screen.
     */
    public static void logout() {
        App.INSTANCE.clearUser();
        NotificationHelper.INSTANCE.cancelAll();
        CountRepository.INSTANCE.reset();
        // A failing IM logout is caught and printed so the data and session clearing after it
        // still runs.
        try {
            ImManager.getInstance().logout(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        App.INSTANCE.clearData();
        NotificationController.INSTANCE.getSession().clear();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.debug("Logout broadcast receive.");
        LogoutReceiver.logout();
        // The IM service is stopped only after the logout steps have run.
        context.stopService(new Intent(context, ImService.class));
        // An optional message sent with the broadcast under extra_data is shown as a toast only
        // when it is non-empty.
        String extraData = intent.getStringExtra("extra_data");
        if (!TextUtils.isEmpty(extraData)) {
            ToastUtil.show(context, extraData);
        }
        Intent startIntent = new Intent(context, LoginActivity.class);
        // NEW_TASK is needed because a receiver's context may not be an Activity, and CLEAR_TASK
        // removes the old back stack so Back cannot return to the logged-in screens.
        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(startIntent);
    }

}
