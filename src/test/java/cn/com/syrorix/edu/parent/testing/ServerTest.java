/*
 * Base class whose per-test set-up starts a fresh server on a port the system picks, publishes its
 * base URL in the parent.server.url system property, and seeds one client, school, class and
 * guardian. Teardown stops the server and resets the static device position and places. Tests then
 * drive real screens: openLogin and signIn fill in and tap the login form, and idleUntil pumps the
 * main looper until the app's asynchronous network results arrive. nextActivity and nextAction
 * read the intents a screen started without consuming the one they report. The server fields are
 * set only in startServer, so they are null before @Before runs.
 */
package cn.com.syrorix.edu.parent.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.com.syrorix.edu.parent.databinding.ActivityLoginBinding;
import cn.com.syrorix.edu.parent.ui.MainParentActivity;
import cn.com.syrorix.edu.parent.ui.account.LoginActivity;
import cn.com.syrorix.edu.parent.ui.account.viewmodel.LoginViewModel;
import stubserver.Data;
import unnamed.App;
import unnamed.PushManager;
import unnamed.PushMessages;
import unnamed.StudentProfileSpec;
import stubserver.StubServer;

/**
 * Base of the tests that drive the app against the server stand-in: starts it on a free port of 127.0.0.1 with
 * the app's OAuth client and a guardian, and points the app at it.
 */
@RunWith(AppTestRunner.class)
public abstract class ServerTest {
    protected StubServer server;
    protected Data.School school;
    protected Data.SchoolClass schoolClass;
    protected Data.User guardian;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and getBaseUrl then carries the port chosen.
        server = new StubServer().start(0);
        // Cleared again in stopServer, so no later test sees the port of a stopped server.
        System.setProperty("parent.server.url", server.getBaseUrl());
        server.addClient("guardian", "Ri9DSeyHZkVEnESgycOQZTEQFTLF0Wrt");
        school = server.addSchool("测试小学");
        schoolClass = server.addClass(school, "一年级", "1班");
        // signIn() signs in with this username and the same password literal, so both must change
        // together.
        guardian = server.addGuardian("李华", "13700000001", "lihua", "pass-123");
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("parent.server.url");
        // The device position and the places are static, so without this they would carry into the
        // next test.
        LocationClient.setDevicePosition(null);
        PoiSearch.clearPlaces();
    }

    /** Puts the device at the given place for the Baidu SDK stand-in, with no places around it yet. */
    protected static void placeDevice(double latitude, double longitude, String address, String city) {
        // A new BDLocation is (0, 0) with no address, so every field is set. The place list is
        // then emptied, so searches around the device find nothing until a test adds places.
        BDLocation here = new BDLocation();
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setAddrStr(address);
        here.setCity(city);
        LocationClient.setDevicePosition(here);
        PoiSearch.clearPlaces();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The binding of an activity's content view. */
    protected static <T extends ViewDataBinding> T binding(Activity activity) {
        // The first child of the content frame is the root the activity's binding was made for.
        // getBinding gives null when that view has no binding, and T is unchecked, so a wrong type
        // fails with ClassCastException at the caller.
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return DataBindingUtil.getBinding(root);
    }

    /** Opens the login screen in the given mode (1 username and password, 0 phone and SMS code), switching if need be. */
    protected static LoginActivity openLogin(int loginType) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Advances the main looper's clock by 100 ms, running what the activity posted or delayed
        // within that time before its mode is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // ViewModelProviders.of(activity) returns the same LoginViewModel the activity holds. One
        // tap on the switch text flips between the two modes, e.g. from 0 to 1, after which the
        // looper runs again.
        if (ViewModelProviders.of(activity).get(LoginViewModel.class).getLoginType() != loginType) {
            ActivityLoginBinding binding = binding(activity);
            binding.switchModeTextView.performClick();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return activity;
    }

    /**
     * Signs in through the login screen with username and password and returns the login activity; the session is
     * stored once it has started the main screen. The screens started before are dropped, so that a main screen
     * started by an earlier sign-in is not taken for this one's.
     */
    protected static LoginActivity signIn(String username, String password) {
        LoginActivity activity = openLogin(1);
        shadowOf(activity).clearNextStartedActivities();
        ActivityLoginBinding binding = binding(activity);
        binding.accountEditText.setText(username);
        binding.credentialEditText.setText(password);
        // The click only starts the sign-in; callers wait for its result with idleUntil, as
        // signIn() does.
        binding.loginButton.performClick();
        return activity;
    }

    /**
     * Signs the seeded guardian in and waits until the main screen has been started and, when the guardian has a
     * bound pupil, until that pupil is the current one (screens read it when they open).
     */
    protected void signIn() {
        LoginActivity activity = signIn(guardian.username, "pass-123");
        // Waits at most 10 s of real time for the login screen to start the main screen;
        // nextActivity drops the permission request queued before it.
        idleUntil(() -> MainParentActivity.class.getName().equals(nextActivity(activity)));
        // Only a guardian with a binding on the server has a pupil to wait for; one without is not
        // waited for.
        if (server.data.bindings.stream().anyMatch(b -> b.guardianId.equals(guardian.id))) {
            awaitCurrentPupil();
        }
    }

    /** Runs the main looper until the signed-in guardian's current pupil has been loaded from the server. */
    protected static void awaitCurrentPupil() {
        // Reads the repository's current-student value after each pass of the looper until it is
        // not null.
        idleUntil(() -> App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue() != null);
    }

    /** The next screen the activity started, past the permission request that it starts first (no component). */
    protected static String nextActivity(Activity activity) {
        // peek leaves an intent queued, and only the componentless ones ahead of it are taken off.
        // With [permission request, MainParentActivity], the first is dropped and
        // MainParentActivity stays for Screens.open to take.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            shadowOf(activity).getNextStartedActivity();
            next = shadowOf(activity).peekNextStartedActivity();
        }
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The action of the next intent the activity started, past the permission requests started before it. */
    protected static String nextAction(Activity activity) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        // Skips only the permission-request action, unlike nextActivity, so another implicit
        // intent is returned. An explicit intent with no action gives null here, as an empty queue
        // does.
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            shadowOf(activity).getNextStartedActivity();
            next = shadowOf(activity).peekNextStartedActivity();
        }
        return next == null ? null : next.getAction();
    }

    /** A push of a notice type (a NotifyType code), as the push service's client hands it to the app; the app takes it in. */
    protected static void sendPush(String type, String id, String title, String content) {
        // Only the type is set on the payload. The id, title and content go as separate arguments,
        // in the order title, id, content, which differs from this method's order.
        PushMessages.Payload payload = new PushMessages.Payload();
        payload.type = type;
        PushManager.deliverPush(title, id, content, payload);
        // idle() runs what is due now on the main looper, not tasks delayed into the future.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, where the app's network callbacks land, until the condition holds. */
    protected static void idleUntil(BooleanSupplier condition) {
        // The deadline is 10 s of wall-clock time, not looper time.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (true) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // The condition is checked before the deadline, so a condition that holds on the last
            // pass still passes.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            // Moves looper time on by 20 ms so delayed tasks come due, then sleeps 5 ms of real
            // time so background threads can post their results. Each pass takes at least 5 ms, so
            // at most about 2000 passes fit in 10 s.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
