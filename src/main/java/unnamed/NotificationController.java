/*
 * Wires up the app's messaging at start-up and holds the state the rest shares. init stores the
 * secret and hooks, installs the crash handler, binds App, loads the saved IM session, creates the
 * notification channel and creates the push receiver, in that order. Screens register
 * NotifyListeners, and dispatchNotify calls them on the main thread. Router keeps the host intent
 * and the RouteHandler the app registers, and navigate only forwards to that handler. Session
 * mirrors the IM user id and token in private preferences.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import cn.com.syrorix.edu.repository2.NotifyType;
import cn.com.syrorix.edu.repository2.entity.MyProfile;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.CrashActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The messaging core of the app: it starts App, the notification channel, the push receiver and
 * the crash reporter, keeps the IM session, tells the screens of each notification that arrives,
 * and routes a tapped notification or notice to its screen through the handler the app registers.
 */
public class NotificationController {
    /**
     * The single shared instance. Its fields are public and mutable, and appSecret, hooks and
     * pushReceiver stay null until init runs.
     */
    public static final NotificationController INSTANCE = new NotificationController();

    public final Router router = new Router();
    public final Session session = new Session();
    /**
     * A copy-on-write list lets listeners add or remove themselves while dispatchNotify walks it;
     * each loop sees the list as it was when the loop began.
     */
    public final List<NotifyListener> notifyListeners = new CopyOnWriteArrayList<>();
    public String appSecret;
    public AppHooks hooks;
    public PushReceiver pushReceiver;

    /**
     * Binds App to the application (the callback gets the stored user at once and each later
     * sign-in; the crash reports kept from earlier runs are uploaded then), records any uncaught
     * crash, opens the IM session kept from the last run, creates the notification channel and
     * starts receiving pushes.
     */
    public void init(Application application, AppInfo appInfo, String appSecret, ResultCallback<MyProfile> callback, AppHooks hooks) {
        this.appSecret = appSecret;
        this.hooks = hooks;
        // Clearing first means a repeated init drops the listeners registered before it.
        notifyListeners.clear();
        // Installed before App.init, so an uncaught exception thrown during the rest of init
        // already reaches it.
        installCrashHandler(application);
        // The lambda runs for each user App reports. callback may be null, but the crash upload
        // runs either way.
        App.INSTANCE.init(application, appInfo, profile -> {
            if (callback != null) {
                callback.onResult(profile);
            }
            CrashReporter.INSTANCE.uploadAll(application);
        });
        // Reads the user id and token kept from the last run, so Session.isActive is true at once
        // when a token was saved.
        session.load(application);
        NotificationHelper.createNotificationChannel(application, application.getString(R.string.app_name));
        pushReceiver = new PushReceiver();
    }

    /**
     * An uncaught exception is recorded for upload, the crash screen is shown with it, and the
     * broken process ends (the crash screen comes up in a new one).
     */
    public static void installCrashHandler(Application application) {
        // Replaces any default handler set before it and never calls the previous one.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            // Recording comes first, so the crash is kept even if showing the crash screen fails.
            CrashReporter.INSTANCE.recordCrash(application, throwable);
            try {
                Intent intent = new Intent(application, CrashActivity.class);
                // A Throwable is Serializable, which is what lets it travel as an intent extra.
                intent.putExtra("extra_data", throwable);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                application.startActivity(intent);
            } catch (RuntimeException e) {
                LogUtil.error(e);
            }
            ProcessUtil.killProcess();
        });
    }

    /** After a switch of server: the IM session of the old server ends. */
    public void reset(Context context) {
        // Ignores context. Only the IM client's logout runs, and this method does not clear the
        // Session fields here.
        getClient().logout(true);
    }

    public Router getRouter() {
        return router;
    }

    public ImManager getClient() {
        return ImManager.getInstance();
    }

    /** What shows the app's notifications (chat messages and pushes). */
    public NotificationHelper getNotifier() {
        return NotificationHelper.INSTANCE;
    }

    public Session getSession() {
        return session;
    }

    /**
     * "Receive reminders" of the notification settings (SettingsPreferenceFragment): while it is
     * off, no notification shows.
     */
    public static boolean isRemindEnabled(Context context) {
        // Defaults to true, so reminders stay on until the user turns the setting off.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.preference_message_remind), true);
    }

    public void addNotifyListener(NotifyListener listener) {
        notifyListeners.add(listener);
    }

    public void removeNotifyListener(NotifyListener listener) {
        notifyListeners.remove(listener);
    }

    /**
     * Tells the listening screens, on the main thread, that a notification of the type arrived or
     * its count changed (source is the push, or null).
     */
    public void dispatchNotify(NotifyType type, boolean loggedOut, PushMessageSource source) {
        // Creates a fresh main-looper Handler on each call. Because the work is posted, listeners
        // run after this method returns, even when it is called on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (NotifyListener listener : notifyListeners) {
                listener.onNotify(type, loggedOut, source);
            }
        });
    }

    /**
     * The entries of a notification's bundle as launch parameters of the parent module. Entries
     * that cannot go into an intent as Serializable are left out.
     */
    public static Param[] getParams(Bundle bundle) {
        // For a bundle holding "id" as a String and a nested Bundle under "extra", the result is a
        // single Param for "id". A null bundle gives an empty array.
        List<Param> params = new ArrayList<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof Serializable) {
                    params.add(new Param<>(key, (Serializable) value));
                }
            }
        }
        return params.toArray(new Param[0]);
    }

    /**
     * Opens the screen of a place, e.g. the visit of a notice. The app registers the handler, and
     * the screen its notifications return to, once a user has signed in.
     */
    public static class Router {
        /**
         * Both stay null until register is called, and createIntent and navigate check for that.
         */
        public Intent hostIntent;
        public RouteHandler handler;

        public void register(Intent hostIntent, RouteHandler handler) {
            this.hostIntent = hostIntent;
            this.handler = handler;
        }

        /**
         * A new intent for the app's main screen, or for its launcher screen while no user has
         * signed in. It may be started from outside an activity, and reaches the running main
         * screen (onNewIntent) rather than stacking another.
         */
        public Intent createIntent() {
            Intent intent;
            if (hostIntent != null) {
                // Copies hostIntent so that the flags added below never change the registered
                // intent.
                intent = new Intent(hostIntent);
            } else {
                Application app = App.INSTANCE.getApplication();
                // getLaunchIntentForPackage returns null when the package has no launcher
                // activity. The fallback then targets ACTION_MAIN within this package.
                intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                if (intent == null) {
                    intent = new Intent(Intent.ACTION_MAIN).setPackage(app.getPackageName());
                }
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return intent;
        }

        /** Places the app has no handler for, or any place before sign-in, open nothing. */
        public void navigate(Context context, RouteConstants.Paths path, Bundle bundle) {
            // A missing handler, context or path drops the request silently, with no log and no
            // fallback screen.
            if (handler != null && context != null && path != null) {
                handler.onRoute(context, path, bundle);
            }
        }
    }

    /** A screen that follows the notifications and unread counts. */
    public interface NotifyListener {
        void onNotify(NotifyType type, boolean loggedOut, PushMessageSource source);
    }

    /**
     * Opens the screen of one place. bundle holds what the notice carried, e.g. "id", and may be
     * null.
     */
    public interface RouteHandler {
        void onRoute(Context context, RouteConstants.Paths type, Bundle bundle);
    }

    /**
     * The IM session of the signed-in user: the user id and the token the IM server gave at login,
     * kept in the preferences "im_session" until the user logs out.
     */
    public static class Session {
        public String userId;
        public String token;

        /**
         * The private file "im_session" holds the two keys user_id and token; clear wipes the
         * whole file.
         */
        public static SharedPreferences preferences(Context context) {
            return context.getSharedPreferences("im_session", Context.MODE_PRIVATE);
        }

        /**
         * All Session methods lock on the Session, so a save on one thread and isActive on another
         * see both fields updated together.
         */
        public synchronized void load(Context context) {
            SharedPreferences preferences = preferences(context);
            userId = preferences.getString("user_id", null);
            token = preferences.getString("token", null);
        }

        public synchronized void save(Context context, String userId, String token) {
            this.userId = userId;
            this.token = token;
            // The fields change at once, but apply writes the file in the background.
            preferences(context).edit().putString("user_id", userId).putString("token", token).apply();
        }

        public synchronized boolean isActive() {
            // Only the token counts: a saved token with a null user id is still active.
            return token != null;
        }

        public synchronized void clear() {
            userId = null;
            token = null;
            // Uses App's application context rather than a passed-in one, so App must be
            // initialised before clear is called.
            preferences(App.INSTANCE.getApplication()).edit().clear().apply();
        }
    }
}
