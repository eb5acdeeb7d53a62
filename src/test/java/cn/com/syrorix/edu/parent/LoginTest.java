/*
 * Checks how LoginActivity signs in by password and by SMS code, how the session is stored, and
 * how it is cleared again. Helpers from ServerTest (signIn, openLogin, binding, nextActivity)
 * drive the login screen against the stub server. Each test waits with idleUntil for a started
 * screen or a toast, then checks the token and user held by the App singleton. Other tests cover
 * the phone field's digit grouping across mode switches, WelcomeActivity with a stored session,
 * the logout broadcast, tab switching on the main screen and the hidden server switch.
 */
package cn.com.syrorix.edu.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.com.syrorix.edu.parent.databinding.ActivityLoginBinding;
import cn.com.syrorix.edu.parent.testing.ServerTest;
import cn.com.syrorix.edu.parent.ui.MainParentActivity;
import cn.com.syrorix.edu.parent.ui.WelcomeActivity;
import cn.com.syrorix.edu.parent.ui.dashboard.DashboardRecycleFragment;
import cn.com.syrorix.edu.parent.ui.setting.MeFragment;
import cn.com.syrorix.edu.parent.ui.account.LoginActivity;
import unnamed.AccountActions;
import unnamed.App;
import unnamed.ServerEnvironment;

/** J3, J51, J2, J10, J14, J4: log in by password or SMS code (with the IM login), the stored session, the logout broadcast. */
public class LoginTest extends ServerTest {

    /**
     * Compares by class name. nextActivity does not consume the start it reports, since the tests
     * assert the same value again after waiting on this check.
     */
    private static boolean started(android.app.Activity activity, Class<?> type) {
        return type.getName().equals(nextActivity(activity));
    }

    @Test
    public void passwordLoginStoresSessionAndOpensMainScreen() {
        // These are the seeded guardian's credentials; the same password appears in MeTest as the
        // stored default.
        LoginActivity activity = signIn("lihua", "pass-123");
        idleUntil(() -> started(activity, MainParentActivity.class));

        assertEquals(MainParentActivity.class.getName(), nextActivity(activity));
        // A successful login keeps both the OAuth token and the signed-in user, whose id is the
        // guardian's.
        assertNotNull(App.INSTANCE.getOAuthToken());
        assertEquals(guardian.id, App.INSTANCE.getUser().userId);
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStoresNothing() {
        // A refused login leaves no token or user and starts no screen; the toast is the app's
        // login-error string.
        LoginActivity activity = signIn("lihua", "wrong");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(activity.getString(R.string.error_login), ShadowToast.getTextOfLatestToast());
        assertNull(App.INSTANCE.getOAuthToken());
        assertNull(App.INSTANCE.getUser());
        assertNull(nextActivity(activity));
    }

    @Test
    public void smsCodeLoginOpensMainScreen() {
        LoginActivity activity = openLogin(0);
        ActivityLoginBinding binding = binding(activity);
        binding.accountEditText.setText(guardian.phone);
        // Requesting a code makes the stub server record one for the phone, which the test reads
        // back as if it had been received.
        binding.sendCodeTextView.performClick();
        idleUntil(() -> server.getSmsCode(guardian.phone) != null);

        binding.credentialEditText.setText(server.getSmsCode(guardian.phone));
        binding.loginButton.performClick();
        idleUntil(() -> started(activity, MainParentActivity.class));

        assertEquals(MainParentActivity.class.getName(), nextActivity(activity));
        assertEquals(guardian.id, App.INSTANCE.getUser().userId);
    }

    @Test
    public void phoneFieldGroupsItsDigitsAgainAfterTheModeIsSwitchedBack() {
        LoginActivity activity = openLogin(0);
        ActivityLoginBinding binding = binding(activity);
        // The first switch goes to a mode where the account text is kept exactly as typed. Idling
        // the looper 100 ms lets the switch take effect.
        binding.switchModeTextView.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        binding.accountEditText.setText("lihua13812345678");
        assertEquals("lihua13812345678", binding.accountEditText.getText().toString());

        binding.switchModeTextView.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Back in phone mode, 11 digits are grouped 3-4-4: "13812345678" becomes "138 1234 5678".
        binding.accountEditText.setText("13812345678");
        assertEquals("138 1234 5678", binding.accountEditText.getText().toString());
    }

    @Test
    public void storedSessionTakesWelcomeToMainScreen() {
        LoginActivity activity = signIn("lihua", "pass-123");
        idleUntil(() -> started(activity, MainParentActivity.class));

        // Only the stored session from the earlier login decides where the welcome screen goes.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The main looper's clock is advanced by 1100 ms so the welcome screen's delayed
        // navigation has run.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertEquals(MainParentActivity.class.getName(), nextActivity(welcome));
    }

    @Test
    public void logoutBroadcastClearsSessionAndReturnsToLogin() {
        LoginActivity activity = signIn("lihua", "pass-123");
        idleUntil(() -> started(activity, MainParentActivity.class));
        // The queue is cleared so the next start read below is the one the logout caused.
        shadowOf(activity.getApplication()).clearNextStartedActivities();

        // The logout action is sent as a local broadcast, as any part of the app would send it.
        LocalBroadcastManager.getInstance(context()).sendBroadcast(new Intent(AccountActions.logoutAction()));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(App.INSTANCE.getOAuthToken());
        assertNull(App.INSTANCE.getUser());

        // The login screen comes back with the username filled in: a longer one replaces it, and after part of a
        // phone number, a switch to the username and back, the phone field takes all 11 digits.
        ActivityLoginBinding binding = binding(Robolectric.buildActivity(LoginActivity.class, next).setup().get());
        // Idling lets the login screen fill in the last username before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("lihua", binding.accountEditText.getText().toString());
        binding.accountEditText.setText("lihua.parent");
        assertEquals("lihua.parent", binding.accountEditText.getText().toString());
        // A null entry switches mode without typing: phone, then username, then phone again.
        for (String typed : new String[]{"137", null, "13700000001"}) {
            binding.switchModeTextView.performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (typed != null) {
                binding.accountEditText.setText(typed);
            }
        }
        // Spaces are removed because phone mode groups the digits.
        assertEquals("13700000001", binding.accountEditText.getText().toString().replace(" ", ""));
    }

    @Test
    public void mainScreenShowsDashboardThenMeTab() {
        signIn();
        MainParentActivity main = Robolectric.buildActivity(MainParentActivity.class).setup().get();
        // The dashboard fragment is added asynchronously, so its tag is awaited.
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("dashboard") != null);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("dashboard") instanceof DashboardRecycleFragment);

        // Switching tabs hides the dashboard rather than leaving both visible.
        main.showTab("me");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment me = main.getSupportFragmentManager().findFragmentByTag("me");
        assertTrue(me instanceof MeFragment && me.isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("dashboard").isVisible());
    }

    @Test
    public void fiveQuickTapsOnTheVersionLineSwitchTheServer() {
        LoginActivity activity = openLogin(0);
        ActivityLoginBinding binding = binding(activity);
        // Four taps are not enough to show anything.
        for (int i = 0; i < 4; i++) {
            binding.footerTextView.performClick();
        }
        assertNull(ShadowDialog.getLatestDialog());
        // The fifth tap opens a confirmation; its positive button opens a list of servers.
        binding.footerTextView.performClick();

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = picker.getListView();
        // Picking the second entry selects the TEST mode, and the app asks for a restart by toast.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(ServerEnvironment.Mode.TEST, ServerEnvironment.INSTANCE.getCurrent(activity).getMode());
        assertEquals(activity.getString(R.string.toast_restart_app), ShadowToast.getTextOfLatestToast());
    }
}
