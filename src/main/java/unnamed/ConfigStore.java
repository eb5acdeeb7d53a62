/*
 * Singleton entry point that wraps a context in a Config; from prefers the application context, so
 * a Config never holds on to an activity. Config.get reads the current server environment on every
 * call, so a server switch shows up at once.
 */
package unnamed;

import android.content.Context;

/**
 * The stored app configuration, read per context. Its value is the base URL of the chosen server,
 * which the router's modules are initialised with.
 */
public class ConfigStore {
    public static final ConfigStore INSTANCE = new ConfigStore();

    /** The configuration stored for one context. */
    public static class Config {
        public final Context context;

        public Config(Context context) {
            this.context = context;
        }

        /** The base URL of the chosen server. */
        public String get() {
            return ServerEnvironment.INSTANCE.getCurrent(context).getBaseUrl();
        }
    }

    public Config from(Context context) {
        return new Config(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
