/*
 * Checks the cold start. The manifest's launch intent must name WelcomeActivity, and after a
 * little more than one second of main-looper time, the welcome screen must have started
 * LoginActivity and be finishing. The login screen is then built from that very intent, and its
 * account field, credential field and login button must be visible. This test uses AppTestRunner
 * directly and seeds no account.
 */
package cn.com.syrorix.edu.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import cn.com.syrorix.edu.parent.databinding.ActivityLoginBinding;
import cn.com.syrorix.edu.parent.testing.AppTestRunner;
import cn.com.syrorix.edu.parent.ui.WelcomeActivity;
import cn.com.syrorix.edu.parent.ui.account.LoginActivity;

/** J1, J2: the launcher opens the welcome screen, which after one second opens the login screen when nobody is logged in. */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensLoginAfterOneSecondWithEmptyStore() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();

        // 1100 ms is 100 ms past the one-second delay, so the delayed start has certainly run.
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // The content frame's first child is the layout root, which is where the data binding is
        // attached.
        View root = ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        ActivityLoginBinding binding = DataBindingUtil.getBinding(root);
        assertEquals(View.VISIBLE, binding.accountEditText.getVisibility());
        assertEquals(View.VISIBLE, binding.credentialEditText.getVisibility());
        // isShown also requires every parent to be visible, unlike the getVisibility checks above.
        assertTrue(binding.loginButton.isShown());
    }
}
