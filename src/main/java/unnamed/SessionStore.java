/*
 * Singleton that writes one boolean, active, to the private session preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether a sign-in is under way or done on this device, kept across restarts.
 */
public class SessionStore {
    public static final SessionStore INSTANCE = new SessionStore();

    public static SessionStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        // Looked up on each call, so App must be initialized before any use.
        return App.INSTANCE.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public void setActive(boolean active) {
        // apply writes in the background, and the last call wins.
        preferences().edit().putBoolean("active", active).apply();
    }
}
