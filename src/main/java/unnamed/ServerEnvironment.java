/*
 * Picks the server base URL. The mode index lives in private preferences. getInfo builds a new
 * Info for a mode from system properties on every call, adding a trailing slash. getCurrent
 * combines the two, while select only writes the index.
 */
package unnamed;

import android.content.Context;

/**
 * The server the app talks to. The chosen mode is stored (file "server_environment"); each mode's
 * base URL is a setting: the system property "parent.server.url.mode" (e.g.
 * parent.server.url.test), else "parent.server.url", else the stand-in server on this machine at
 * its default port.
 */
public class ServerEnvironment {
    public static final ServerEnvironment INSTANCE = new ServerEnvironment();

    public static final String PREFERENCES = "server_environment";
    public static final String PROPERTY_BASE_URL = "parent.server.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    /** The modes in the order of NAMES. */
    public enum Mode {
        RELEASE,
        TEST,
        DEV
    }

    /** What the server picker lists, one entry per Mode. */
    public static final String[] NAMES = {"正式环境", "测试环境", "开发环境"};

    /** One server: its mode, its short label and its base URL. */
    public static class Info {
        public final Mode mode;
        public final String label;
        public final String baseUrl;

        public Info(Mode mode, String label, String baseUrl) {
            this.mode = mode;
            this.label = label;
            this.baseUrl = baseUrl;
        }

        public Mode getMode() {
            return mode;
        }

        public String getBaseUrl() {
            return baseUrl;
        }
    }

    /**
     * Indexed by Mode ordinal, so it needs one entry per Mode, in the same order.
     */
    private static final String[] LABELS = {"", "测试", "开发"};

    /** The server chosen on this device (RELEASE until another is selected). */
    public Info getCurrent(Context context) {
        int index = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getInt("mode", 0);
        // A stored index out of range, such as 5, falls back to 0, which is RELEASE.
        Mode mode = Mode.values()[index >= 0 && index < Mode.values().length ? index : 0];
        return getInfo(mode);
    }

    /** Chooses the server at index of NAMES; the choice holds from the next client built. */
    public void select(Context context, int index) {
        // Refuses indexes that getCurrent could not map to a Mode.
        if (index < 0 || index >= Mode.values().length) {
            throw new IllegalArgumentException("No server mode " + index);
        }
        // apply writes to disk in the background, but a getCurrent right after already sees the
        // new value in memory.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putInt("mode", index).apply();
    }

    /** The server of a mode as configured by the system properties. */
    public Info getInfo(Mode mode) {
        return new Info(mode, LABELS[mode.ordinal()], configuredUrl(mode));
    }

    private static String configuredUrl(Mode mode) {
        // For TEST the key is parent.server.url.test. When that is unset, parent.server.url is
        // tried, then DEFAULT_BASE_URL.
        String url = System.getProperty(PROPERTY_BASE_URL + "." + mode.name().toLowerCase(),
                System.getProperty(PROPERTY_BASE_URL, DEFAULT_BASE_URL));
        return withSlash(url);
    }

    /** Retrofit needs a base URL that ends in '/'. */
    static String withSlash(String url) {
        // For example, x/api becomes x/api/, and x/api/ is left as it is.
        return url.endsWith("/") ? url : url + "/";
    }
}
