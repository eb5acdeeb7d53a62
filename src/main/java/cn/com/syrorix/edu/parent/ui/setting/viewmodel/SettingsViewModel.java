/*
 * Drives the settings screen. It exposes the current student and user profile through bindable
 * getters and dispatches every settings row click by view id. The constructor binds the
 * repository's current-student LiveData so that changes notify the student-related binding
 * properties. Logout first asks for confirmation. It then either revokes the OAuth token through
 * LogoutTask or, when no token exists, broadcasts the local logout action at once. LogoutTask
 * broadcasts on success or after a two-second timeout. QrCodeTask builds the intent that opens the
 * vCard QR screen for the current user.
 */
package cn.com.syrorix.edu.parent.ui.setting.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.lifecycle.LiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.ICustomApplication;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.account.MeInfoActivity;
import cn.com.syrorix.edu.parent.ui.account.VCardActivity;
import cn.com.syrorix.edu.parent.ui.children.ChildrenListFragment;
import cn.com.syrorix.edu.parent.ui.setting.AboutFragment;
import cn.com.syrorix.edu.parent.ui.setting.HelpActivity;
import cn.com.syrorix.edu.parent.ui.setting.SettingsAccountFragment;
import cn.com.syrorix.edu.parent.ui.setting.SettingsPreferenceActivity;
import cn.com.syrorix.edu.repository2.entity.OAuthToken;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.ui.display.DisplayPagerViewActivity;

import java.lang.ref.WeakReference;

import unnamed.ApiCallTask;
import unnamed.ApiResult;
import unnamed.App;
import unnamed.AvatarLoader;
import unnamed.AccountActions;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.IdEncoder;
import unnamed.LogUtil;
import unnamed.ProfileUtils;
import unnamed.StudentProfileSpec;

public class SettingsViewModel extends ViewModelObservable {
    public LiveData<StudentProfile> studentProfile;
    public SettingsViewModel(@NonNull Application application) {
        super(application);
        studentProfile = App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent();
        // Each change of studentProfile notifies these four property ids, so their bound views
        // read the getters again.
        bindLiveData(studentProfile, BR.studentProfile, BR.childName, BR.childClass, BR.childPhotoUrl);
    }

    @Bindable
    public String getStudentTitle() {
        StudentProfile p = getStudentProfile();
        // Formats school then class in full-width brackets, e.g. school "A" and class "3" give "A
        // 【3】"; null while no student is loaded.
        return p!=null?String.format("%s 【%s】", p.getSchoolName(), p.getClassName()):null;
    }
    @Bindable
    public String getStudentName() {
        StudentProfile p = getStudentProfile();
        return p!=null?p.getName():null;
    }
    @Bindable
    public String getStudentExtraInfo() {
        StudentProfile p = getStudentProfile();
        return p!=null?p.getPhotoUrl():null;
    }
    @Bindable
    public String getUserName() {
        UserProfile p = getCurrentUserProfile();
        // The user profile comes from the app's current user rather than from a LiveData bound in
        // this class.
        return p!=null?p.getDisplayName():null;
    }

    public UserProfile getCurrentUserProfile() {
        return App.INSTANCE.getUser().getUserProfile();
    }
    @Bindable
    public StudentProfile getStudentProfile() {
        return studentProfile.getValue();
    }

    public void onSettingsItemClick(View view) {
        Activity a = getActivity();
        // Clicks are ignored while no activity is attached, since every branch below needs one to
        // start screens or dialogs.
        if(a==null) {
            return;
        }
        int id = view.getId();
        if(id==R.id.nav_me_profile) {
            Intent i = new Intent(a, MeInfoActivity.class);
            // Request code 2 identifies this launch when MeInfoActivity returns a result to the
            // activity.
            a.startActivityForResult(i, 2);
        } else if(id==R.id.nav_avatar) {
            UserProfile up = getCurrentUserProfile();
            // The photo viewer opens only when the user has a non-empty avatar URL; otherwise the
            // click does nothing.
            if(up!=null && !TextUtils.isEmpty(up.getPhotoUrl())) {
                DisplayPagerViewActivity.start(a, Uri.parse(up.getPhotoUrl()), view);
            }
        } else if(id==R.id.nav_qq_notify_setting) {
            openPreference(a, R.string.label_qq_notify_settings, R.xml.qq_preference);
        } else if(id==R.id.nav_wechat_notify_setting) {
            openPreference(a, R.string.label_wechat_notify_settings, R.xml.wechat_preference);
        } else if(id==R.id.nav_push_settings) {
            openPreference(a, R.string.label_push_settings, R.xml.push_preference);
        } else if(id==R.id.nav_about) {
            PlaceholderActivity.start(a, a.getString(R.string.text_about), AboutFragment.class);
        } else if(id==R.id.nav_help) {
            Intent i = new Intent(a, HelpActivity.class);
            a.startActivity(i);
        } else if(id==R.id.nav_logout) {
            DialogHelper.showConfirm(a, a.getString(R.string.msg_confirm_logout), (dialog, which) ->{
                OAuthToken token = App.INSTANCE.getOAuthToken();
                if(token!=null) {
                    // With a token, the server revoke call runs through LogoutTask, which sends
                    // the broadcast itself; without one, the broadcast is sent immediately.
                    new LogoutTask(a).executeByCall(App.INSTANCE.getApi().revokeToken(ICustomApplication.appSecret, token.getAccessToken()));
                } else {
                    LogoutTask.sendLogoutBroadcast();
                }
            }, null);
        } else if(id==R.id.nav_qr_code) {
            // Calling onPostExecute directly instead of execute runs it on this thread with a null
            // bitmap, so doInBackground's avatar load never happens here and ENCODE_BITMAP is
            // null.
            new QrCodeTask(a).onPostExecute(null);
        } else if(id==R.id.nav_settings_account) {
            PlaceholderActivity.start(a, getApplication().getString(R.string.label_account_settings), SettingsAccountFragment.class);
        } else if(id==R.id.nav_settings_children) {
            PlaceholderActivity.start(a, a.getString(R.string.text_children_title), ChildrenListFragment.class);
        }
    }

    /**
     * SettingsPreferenceActivity receives the resolved title under EXTRA_TITLE and the preference
     * XML resource id under EXTRA_UID, e.g. R.xml.push_preference for push settings.
     */
    public final void openPreference(Activity a, int title, int uid) {
        Intent i = new Intent(a, SettingsPreferenceActivity.class);
        i.putExtra(Intent.EXTRA_TITLE, a.getString(title));
        i.putExtra(Intent.EXTRA_UID, uid);
        a.startActivity(i);
    }

    /**
     * Runs the revoke API call and ensures a single logout broadcast: a successful result and the
     * two-second timeout both call run, and whichever comes first sets logoutStarted so the other
     * does nothing.
     */
    public static class LogoutTask extends ApiCallTask<String> implements Runnable {
        public Handler timeoutHandler;
        public boolean logoutStarted;

        public LogoutTask(Activity context) {
            super(context, context.getString(R.string.msg_processing), true);
            // Handler() binds to the constructing thread's looper, which is the main thread when
            // created from the dialog callback, so run fires there.
            timeoutHandler = new Handler();
            // broadcast the logout even if the server does not answer in time
            timeoutHandler.postDelayed(this, 2000);
        }

        @Override
        public boolean onResult(ApiResult<String> result) {
            // On failure nothing happens here, and the pending timeout still sends the broadcast
            // after two seconds.
            if(result.isSuccess()) {
                // Removing the pending callback stops the timeout from calling run again later;
                // logoutStarted would block a duplicate broadcast anyway.
                timeoutHandler.removeCallbacksAndMessages(null);
                run();
            }
            return true;
        }

        public static void sendLogoutBroadcast() {
            LogUtil.info("Logout broadcast send: "+AccountActions.logoutAction());
            App app = App.INSTANCE;
            // The broadcast stays inside the app process, so only receivers registered with
            // LocalBroadcastManager see the logout action.
            LocalBroadcastManager.getInstance(app.getApplication()).sendBroadcast(new Intent(AccountActions.logoutAction()));
        }

        @Override
        public void run() {
            if(!logoutStarted) {
                logoutStarted = true;
                sendLogoutBroadcast();
            }
        }
    }

    /**
     * Meant to load the avatar bitmap in the background and then open VCardActivity with a QR
     * payload for the current user. It holds the activity weakly, so the launch is skipped once
     * the activity has been collected.
     */
    public static class QrCodeTask extends AsyncTask<Void, Void, Bitmap> {
        public WeakReference<Activity> activityRef;
        public int avatarSize;

        public QrCodeTask(Activity context) {
            activityRef = new WeakReference<>(context);
            // The dim_64 size is resolved to pixels once, on the constructing thread, for use by
            // the background load.
            avatarSize = context.getResources().getDimensionPixelOffset(R.dimen.dim_64);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            Application context = App.INSTANCE.getApplication();
            UserProfile u = getCurrentProfile();
            // Loads the user's avatar at avatarSize pixels, with a placeholder chosen from the
            // profile and a 3dp value converted to pixels.
            return AvatarLoader.loadBitmap(context, u.getPhotoUrl(), avatarSize, ProfileUtils.getAvatarPlaceholder(u), DensityUtil.dpToPx(context, 3.0F), null);
        }

        public final UserProfile getCurrentProfile() {
            return App.INSTANCE.getUser().getUserProfile();
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            Context context = activityRef.get();
            if(context!=null) {
                UserProfile profile = getCurrentProfile();
                Intent i = new Intent(context, VCardActivity.class);
                i.setAction("com.google.zxing.client.android.ENCODE");
                // The QR content is the fixed prefix followed by the encoded user id; the raw id
                // and the prefix are also passed as separate extras for the vCard screen.
                i.putExtra("ENCODE_DATA", "edu#idcard#" + IdEncoder.encode(profile.getId()));
                i.putExtra("extra_id", profile.getId());
                i.putExtra("extra_id_second", "edu#idcard#");
                i.putExtra("ENCODE_BITMAP", bitmap);
                i.putExtra("extra_data_second", context.getString(R.string.text_vcard_template));
                context.startActivity(i);
            }
        }
    }
}
