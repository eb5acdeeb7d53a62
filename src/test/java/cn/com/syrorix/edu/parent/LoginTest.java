package cn.com.syrorix.edu.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.com.syrorix.edu.parent.databinding.ActivityLoginBinding;
import cn.com.syrorix.edu.parent.testing.ServerTest;
import cn.com.syrorix.edu.parent.ui.MainParentActivity;
import cn.com.syrorix.edu.parent.ui.WelcomeActivity;
import cn.com.syrorix.edu.parent.ui.account.LoginActivity;
import unnamed.AccountActions;
import unnamed.App;

/** J3, J51, J2, J10: log in by password or SMS code (with the IM login), the stored session, the logout broadcast. */
public class LoginTest extends ServerTest {

    /** Logs in with username and password on the login screen, switched from its default SMS-code mode. */
    private LoginActivity login(String account, String credential) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ActivityLoginBinding binding = binding(activity);
        binding.switchModeTextView.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        binding.accountEditText.setText(account);
        binding.credentialEditText.setText(credential);
        binding.loginButton.performClick();
        return activity;
    }

    /** The next screen the activity started, past the permission request that it starts first (no component). */
    private static String nextActivity(android.app.Activity activity) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            shadowOf(activity).getNextStartedActivity();
            next = shadowOf(activity).peekNextStartedActivity();
        }
        return next == null ? null : next.getComponent().getClassName();
    }

    private static boolean started(android.app.Activity activity, Class<?> type) {
        return type.getName().equals(nextActivity(activity));
    }

    @Test
    public void passwordLoginStoresSessionAndOpensMainScreen() {
        LoginActivity activity = login("lihua", "pass-123");
        idleUntil(() -> started(activity, MainParentActivity.class));

        assertEquals(MainParentActivity.class.getName(), nextActivity(activity));
        assertNotNull(App.INSTANCE.getOAuthToken());
        assertEquals(guardian.id, App.INSTANCE.getUser().userId);
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStoresNothing() {
        LoginActivity activity = login("lihua", "wrong");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(activity.getString(R.string.error_login), ShadowToast.getTextOfLatestToast());
        assertNull(App.INSTANCE.getOAuthToken());
        assertNull(App.INSTANCE.getUser());
        assertNull(nextActivity(activity));
    }

    @Test
    public void smsCodeLoginOpensMainScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ActivityLoginBinding binding = binding(activity);
        binding.accountEditText.setText(guardian.phone);
        binding.sendCodeTextView.performClick();
        idleUntil(() -> server.getSmsCode(guardian.phone) != null);

        binding.credentialEditText.setText(server.getSmsCode(guardian.phone));
        binding.loginButton.performClick();
        idleUntil(() -> started(activity, MainParentActivity.class));

        assertEquals(MainParentActivity.class.getName(), nextActivity(activity));
        assertEquals(guardian.id, App.INSTANCE.getUser().userId);
    }

    @Test
    public void storedSessionTakesWelcomeToMainScreen() {
        LoginActivity activity = login("lihua", "pass-123");
        idleUntil(() -> started(activity, MainParentActivity.class));

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertEquals(MainParentActivity.class.getName(), nextActivity(welcome));
    }

    @Test
    public void logoutBroadcastClearsSessionAndReturnsToLogin() {
        LoginActivity activity = login("lihua", "pass-123");
        idleUntil(() -> started(activity, MainParentActivity.class));
        shadowOf(activity.getApplication()).clearNextStartedActivities();

        LocalBroadcastManager.getInstance(context()).sendBroadcast(new Intent(AccountActions.logoutAction()));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(App.INSTANCE.getOAuthToken());
        assertNull(App.INSTANCE.getUser());
    }
}
