package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.com.syrorix.edu.repository2.NotifyType;
import cn.com.syrorix.edu.repository2.entity.MyProfile;
import cn.com.syrorix.edu.repository2.entity.PushMessage;

import com.syrorix.edu.im.R;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The messaging core of the app: it starts App, the notification channel and the IM client, keeps
 * the IM session, and routes a tapped notification or notice to its screen through the handler the
 * app registers.
 */
public class NotificationController {
    public static final NotificationController INSTANCE = new NotificationController();

    public final Router router = new Router();
    public final Session session = new Session();
    public String appSecret;
    public AppHooks hooks;

    /**
     * Binds App to the application (the callback gets the stored user at once and each later
     * sign-in), opens the IM session kept from the last run and creates the notification channel.
     */
    public void init(Application application, AppInfo appInfo, String appSecret, ResultCallback<MyProfile> callback, AppHooks hooks) {
        this.appSecret = appSecret;
        this.hooks = hooks;
        App.INSTANCE.init(application, appInfo, callback);
        session.load(application);
        NotificationHelper.createNotificationChannel(application, application.getString(R.string.app_name));
    }

    /** After a switch of server: the IM session of the old server ends. */
    public void reset(Context context) {
        getClient().logout(true);
    }

    public Router getRouter() {
        return router;
    }

    public ImManager getClient() {
        return ImManager.getInstance();
    }

    public Session getSession() {
        return session;
    }

    /**
     * Push delivery (a stand-in: no push service is built in; the push channel, or a test, hands
     * each message here). A message of a known type is stored as a PushMessage, where the notice
     * list, the dashboard card and the unread counts find it, and is notified unless the user
     * turned the system notices off.
     */
    public void deliverPush(PushMessageSource source) {
        NotifyType type = NotifyType.fromCode(source.type);
        if (type == NotifyType.TYPE_NONE) {
            return;
        }
        Application app = App.INSTANCE.getApplication();
        Box<PushMessage> box = App.INSTANCE.getBoxStore().boxFor(PushMessage.class);
        PushMessage message = null;
        if (source.id != null) {
            Query<PushMessage> query = box.query().equal(PushMessageFields.id, source.id).equal(PushMessageFields.type, type.code).build();
            message = query.findFirst();
            query.close();
        }
        if (message == null) {
            message = new PushMessage();
            message.setUuid(UUID.randomUUID().toString());
        }
        message.updateFrom(type, source, App.INSTANCE.now());
        message.setRead(false);
        box.put(message);
        if (ChatSettings.load(app, "", null).noticeEnabled) {
            NotificationHelper.INSTANCE.notifyPush(source, type);
        }
    }

    /**
     * The entries of a notification's bundle as launch parameters of the parent module. Entries
     * that cannot go into an intent as Serializable are left out.
     */
    public static Param[] getParams(Bundle bundle) {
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
        public Intent hostIntent;
        public RouteHandler handler;

        public void register(Intent hostIntent, RouteHandler handler) {
            this.hostIntent = hostIntent;
            this.handler = handler;
        }

        /**
         * A new intent for the app's main screen, or for its launcher screen while no user has
         * signed in. It may be started from outside an activity.
         */
        public Intent createIntent() {
            Intent intent;
            if (hostIntent != null) {
                intent = new Intent(hostIntent);
            } else {
                Application app = App.INSTANCE.getApplication();
                intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                if (intent == null) {
                    intent = new Intent(Intent.ACTION_MAIN).setPackage(app.getPackageName());
                }
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }

        /** Places the app has no handler for, or any place before sign-in, open nothing. */
        public void navigate(Context context, RouteConstants.Paths path, Bundle bundle) {
            if (handler != null && context != null && path != null) {
                handler.onRoute(context, path, bundle);
            }
        }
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

        public static SharedPreferences preferences(Context context) {
            return context.getSharedPreferences("im_session", Context.MODE_PRIVATE);
        }

        public synchronized void load(Context context) {
            SharedPreferences preferences = preferences(context);
            userId = preferences.getString("user_id", null);
            token = preferences.getString("token", null);
        }

        public synchronized void save(Context context, String userId, String token) {
            this.userId = userId;
            this.token = token;
            preferences(context).edit().putString("user_id", userId).putString("token", token).apply();
        }

        public synchronized boolean isActive() {
            return token != null;
        }

        public synchronized void clear() {
            userId = null;
            token = null;
            preferences(App.INSTANCE.getApplication()).edit().clear().apply();
        }
    }
}
