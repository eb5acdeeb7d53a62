/*
 * Covers the Me tab and each screen its items open, checking both the views and the stub server's
 * guardian record. openMe signs in, clears the start queue, builds the main screen and shows the
 * Me tab. open then clicks an item and builds the activity that the click started. started drains
 * the whole start queue and keeps the last matching intent, so starts of other types are thrown
 * away. Results that a real device would route between screens are handed back with receiveResult.
 */
package cn.com.syrorix.edu.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import cn.com.syrorix.edu.parent.databinding.ActivityMeInfoBindingImpl;
import cn.com.syrorix.edu.parent.testing.ServerTest;
import cn.com.syrorix.edu.parent.ui.MainParentActivity;
import cn.com.syrorix.edu.parent.ui.account.LoginActivity;
import cn.com.syrorix.edu.parent.ui.account.MeInfoActivity;
import cn.com.syrorix.edu.parent.ui.account.VCardActivity;
import cn.com.syrorix.edu.parent.ui.common.UpgradeDialogFragment;
import cn.com.syrorix.edu.parent.ui.setting.HelpActivity;
import cn.com.syrorix.edu.parent.ui.setting.SettingsPreferenceActivity;
import cn.com.syrorix.edu.repository2.NotifyType;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.im.UpgradeService;
import com.syrorix.facecapture.camera2.CaptureActivity;
import com.syrorix.photo.activity.PhotoPickerActivity;
import stubserver.AccountRoutes;
import stubserver.FileRoutes;
import unnamed.App;
import unnamed.IdEncoder;
import unnamed.PushManager;

/** J34, J8, J9, J34a, J35, J35a, J35b, J35c, J10: the Me tab and the screens its items open. */
public class MeTest extends ServerTest {

    /** Signs in and shows the main screen's Me tab. */
    private MainParentActivity openMe() {
        // The queue is cleared so the screens started while signing in are never mistaken for ones
        // the test opens later.
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MainParentActivity main = Robolectric.buildActivity(MainParentActivity.class).setup().get();
        main.showTab("me");
        idle();
        return main;
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Clicks the view and returns the screen of that type it started, shown. */
    private static <T extends Activity> T open(Activity activity, int viewId, Class<T> type) {
        // The click must start an activity of this type; started fails the test otherwise.
        activity.findViewById(viewId).performClick();
        T opened = Robolectric.buildActivity(type, started(type)).setup().get();
        idle();
        return opened;
    }

    /** The last screen of this type that was started (the started screens are taken off the queue). */
    private static Intent started(Class<? extends Activity> type) {
        // Reads the queue until it is empty and keeps the last intent whose component matches.
        // Implicit intents without a component are skipped. Because the queue is drained, a second
        // call only finds a newly started screen.
        Intent found = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                found = next;
            }
        }
        assertNotNull(type.getSimpleName() + " was not started", found);
        return found;
    }

    /**
     * A depth-first search that checks the view itself first and returns the first match in child
     * order, or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The password form of the account settings, with the three fields filled in and saved. */
    private void changePassword(String oldPassword, String newPassword) {
        // Account settings first, then its third row opens the password form. The confirm field
        // repeats the new password so only the old one can be wrong.
        PlaceholderActivity account = open(openMe(), R.id.nav_settings_account, PlaceholderActivity.class);
        PlaceholderActivity form = open(account, R.id.thirdText, PlaceholderActivity.class);
        ((EditText) form.findViewById(R.id.oldPassword)).setText(oldPassword);
        ((EditText) form.findViewById(R.id.newPassword)).setText(newPassword);
        ((EditText) form.findViewById(R.id.confirmPassword)).setText(newPassword);
        form.findViewById(R.id.save).performClick();
    }

    @Test
    public void nicknameChangeShowsInMyProfileAndOnServer() {
        MeInfoActivity profile = open(openMe(), R.id.nav_me_profile, MeInfoActivity.class);
        TextView nickname = profile.findViewById(R.id.nicknameTextView);
        // The profile shows the seeded nickname once it has loaded; editing before that could be
        // overwritten by the load.
        idleUntil(() -> "李华".contentEquals(nickname.getText()));

        profile.findViewById(R.id.bg_nick_name).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's only text field is found by searching its window.
        find(dialog.getWindow().getDecorView(), EditText.class).setText("华华");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "华华".contentEquals(nickname.getText()));

        // The change reaches both the server's guardian record and the App singleton's cached
        // profile.
        assertEquals("华华", guardian.nickName);
        assertEquals("华华", App.INSTANCE.getUser().getUserProfile().getNickName());
    }

    @Test
    public void sexRowSavesTheChosenSexOnServer() {
        MeInfoActivity profile = open(openMe(), R.id.nav_me_profile, MeInfoActivity.class);
        idleUntil(() -> "李华".contentEquals(((TextView) profile.findViewById(R.id.nicknameTextView)).getText()));

        profile.findViewById(R.id.bg_sex).performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The second choice in the list is the one picked; a null view is passed because only the
        // position is used.
        assertEquals("女", choices.getAdapter().getItem(1).toString());
        choices.performItemClick(null, 1, 1);
        idleUntil(() -> "女".equals(guardian.sex));
    }

    @Test
    public void realNameChangedInMyProfileShowsOnTheMeTab() {
        MainParentActivity main = openMe();
        MeInfoActivity profile = open(main, R.id.nav_me_profile, MeInfoActivity.class);
        idleUntil(() -> "李华".contentEquals(((TextView) profile.findViewById(R.id.nameTextView)).getText()));
        profile.findViewById(R.id.bg_real_name).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText("王华");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "王华".contentEquals(((TextView) profile.findViewById(R.id.nameTextView)).getText()));
        assertEquals("王华", guardian.name);

        // The main screen is given RESULT_CANCELED and still shows the new name, starting with its
        // first character.
        shadowOf(main).receiveResult(profile.getIntent(), Activity.RESULT_CANCELED, null);
        idleUntil(() -> ((TextView) main.findViewById(R.id.postText)).getText().toString().startsWith("王"));
    }

    @Test
    public void meTabIsShownAgainWhenTheScreenIsRecreated() {
        signIn();
        ActivityController<MainParentActivity> main = Robolectric.buildActivity(MainParentActivity.class).setup();
        main.get().showTab("me");
        // Recreating the activity must restore the Me tab rather than the default tab.
        main.recreate();
        idle();

        assertTrue(main.get().findViewById(R.id.nav_me_profile).isShown());
    }

    @Test
    public void capturedFacePhotoIsUploadedAndAwaitsTheSchoolsAudit() {
        // A second pupil is bound, and the current pupil is awaited, before the capture flow
        // starts.
        server.bindStudent(guardian, server.addStudent(schoolClass, "王小明", "男", "INV-200"), "父亲");
        MainParentActivity main = openMe();
        awaitCurrentPupil();
        MeInfoActivity profile = open(main, R.id.nav_me_profile, MeInfoActivity.class);
        profile.findViewById(R.id.bg_capture).performClick();
        Intent capture = started(PlaceholderActivity.class);
        PlaceholderActivity host = Robolectric.buildActivity(PlaceholderActivity.class, capture).setup().get();
        // The capture chain goes from the host to the photo picker to the camera. The picker asks
        // for camera selection 1, where the extra's default would be 0.
        host.findViewById(R.id.iv_capture_photo).performClick();
        Intent pick = started(PhotoPickerActivity.class);
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        Intent camera = started(CaptureActivity.class);
        assertEquals(1, camera.getIntExtra("camera_selection", 0));
        CaptureActivity face = Robolectric.buildActivity(CaptureActivity.class, camera).setup().get();
        // Results go back up the chain in reverse order: camera to picker, picker to host, then
        // host to profile after an idle so the host can act on its result.
        shadowOf(picker).receiveResult(camera, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        shadowOf(host).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        shadowOf(profile).receiveResult(capture, shadowOf(host).getResultCode(), shadowOf(host).getResultIntent());
        TextView status = DataBindingUtil.<ActivityMeInfoBindingImpl>findBinding(profile.findViewById(R.id.bg_capture)).titleTextView;
        // After the upload, the profile row shows the syncing text while the school's audit is
        // still pending on the server.
        idleUntil(() -> profile.getString(R.string.settings_capture_face_syncing).contentEquals(status.getText()));

        assertEquals("pending", guardian.photoAudits.get(school.id));
        assertEquals(guardian.photo, App.INSTANCE.getUser().getUserProfile().getCaptureUrl());
    }

    @Test
    public void changedPasswordRefusesTheOldOneAtTheNextLogin() {
        changePassword("pass-123", "new-456");
        // Waits until the server holds the new password before trying either login.
        idleUntil(() -> "new-456".equals(guardian.password));

        LoginActivity old = signIn("lihua", "pass-123");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(old.getString(R.string.error_login), ShadowToast.getTextOfLatestToast());
        LoginActivity fresh = signIn("lihua", "new-456");
        idleUntil(() -> MainParentActivity.class.getName().equals(nextActivity(fresh)));
    }

    @Test
    public void wrongOldPasswordShowsTheServersMessage() {
        // The server refuses the wrong old password; its message is shown as the toast, and the
        // stored password stays unchanged.
        changePassword("not-mine", "new-456");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("pass-123", guardian.password);
    }

    @Test
    public void eachNotificationItemOpensItsPreferenceScreen() {
        // The device's notification sound, which the ringtone row names.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        MainParentActivity main = openMe();
        // Each row holds the Me item's view id, the preference XML the screen must receive in
        // EXTRA_UID, and the expected title.
        int[][] items = {{R.id.nav_qq_notify_setting, R.xml.qq_preference, R.string.label_qq_notify_settings},
                {R.id.nav_wechat_notify_setting, R.xml.wechat_preference, R.string.label_wechat_notify_settings},
                {R.id.nav_push_settings, R.xml.push_preference, R.string.label_push_settings}};
        // After the loop this holds the last screen's fragment, the push settings.
        PreferenceFragmentCompat fragment = null;
        for (int[] item : items) {
            SettingsPreferenceActivity screen = open(main, item[0], SettingsPreferenceActivity.class);
            assertEquals(item[1], screen.getIntent().getIntExtra(Intent.EXTRA_UID, 0));
            assertEquals(main.getString(item[2]), screen.getTitle().toString());
            fragment = (PreferenceFragmentCompat) screen.getSupportFragmentManager().findFragmentById(R.id.container);
            assertTrue(fragment.getPreferenceScreen().getPreferenceCount() > 0);
        }

        // In the push settings, "receive reminders" off: neither a plain push nor a notice shows a notification.
        SwitchPreference remind = fragment.findPreference(main.getString(R.string.preference_message_remind));
        // The reminder switch starts on, so one click turns it off.
        remind.performClick();
        assertFalse(remind.isChecked());
        ShadowNotificationManager shown = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE));
        int before = shown.size();
        // Both a direct push and a server notice of the visit type are delivered; neither may add
        // a notification while reminders are off.
        PushManager.deliverPush("校园通知", "m-1", "明天停课一天", null);
        sendPush(NotifyType.TYPE_VISIT_UPDATE.code, "visit-1", "访客已到达", "访客已到达，请查看");
        assertEquals(before, shown.size());
    }

    @Test
    public void aboutShowsTheVersion() {
        PlaceholderActivity about = open(openMe(), R.id.nav_about, PlaceholderActivity.class);

        // The about page shows the app name followed by the version.
        assertEquals(about.getString(R.string.app_name) + " 2.1.4", ((TextView) about.findViewById(R.id.slogan)).getText().toString());
    }

    @Test
    public void helpListsItsQuestion() {
        HelpActivity help = open(openMe(), R.id.nav_help, HelpActivity.class);
        RecyclerView list = find(help.findViewById(android.R.id.content), RecyclerView.class);
        // RecyclerView creates item views only during layout, so the list is measured and laid out
        // at 480 by 2000 by hand.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);

        assertEquals(1, list.getChildCount());
        assertEquals(help.getString(R.string.settings_help_question_1), ((TextView) list.getChildAt(0).findViewById(R.id.titleView)).getText().toString());
    }

    @Test
    public void qrCardShowsTheEncodedUserId() {
        VCardActivity card = open(openMe(), R.id.nav_qr_code, VCardActivity.class);

        // The QR payload is the prefix followed by the encoded user id, and the image view gets a
        // rendered code.
        assertEquals("edu#idcard#" + IdEncoder.encode(guardian.id), card.getIntent().getStringExtra("ENCODE_DATA"));
        assertNotNull(((ImageView) card.findViewById(R.id.iv_user_code_qr)).getDrawable());
    }

    @Test
    public void upgradeDialogDownloadsTheOfferedPackageAndOpensTheInstaller() {
        FileRoutes.StoredFile apk = new FileRoutes.StoredFile();
        apk.id = "apk1";
        apk.name = "parent-2.2.0.apk";
        // A 20000-byte package is stored so the downloaded file's size can be checked against it.
        apk.content = new byte[20000];
        server.data.files.put(apk.id, apk);
        // The server offers version 25 of this package, pointing at the stored file.
        AccountRoutes.addAppVersion(server, context().getPackageName(), 25, "2.2.0", "修复若干问题", FileRoutes.urlOf(server, apk), false);
        MainParentActivity main = openMe();
        UpgradeService service = Robolectric.buildService(UpgradeService.class).create().get();
        // Binding UpgradeService is routed to a real instance, so the dialog talks to a working
        // service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context(), UpgradeService.class), service.onBind(null));

        Bundle args = new Bundle();
        args.putString("extra_name", "2.2.0");
        UpgradeDialogFragment dialog = new UpgradeDialogFragment();
        dialog.setArguments(args);
        dialog.setOnClickListener(v -> { });
        dialog.show(main.getSupportFragmentManager(), "upgrade");
        idle();
        // Clicking the progress text starts the download; once it is finished, the same text reads
        // "install".
        dialog.progressText.performClick();
        idleUntil(() -> main.getString(R.string.install).contentEquals(dialog.progressText.getText()));

        // The next start is the installer, opened with the package archive MIME type on the cached
        // file.
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(20000, new File(context().getCacheDir(), UpgradeService.PACKAGE_FILE).length());
    }

    @Test
    public void logoutFromSettingsRevokesTheTokenAndReturnsToLogin() {
        MainParentActivity main = openMe();
        // The token is read before logout, because logging out clears it from App.
        String token = App.INSTANCE.getOAuthToken().getAccessToken();
        main.findViewById(R.id.nav_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> App.INSTANCE.getOAuthToken() == null);

        // Logout must start the login screen, and the server must no longer know the revoked
        // token.
        started(LoginActivity.class);
        assertNull(server.data.userOfToken(token));
    }
}
