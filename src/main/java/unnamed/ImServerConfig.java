/*
 * Finds the IM server's base URL for the current server mode. System properties can override it,
 * and otherwise the REST server's base URL is used.
 */
package unnamed;

import android.content.Context;

/**
 * The messaging (IM) server of the chosen mode. Its base URL is a setting, like the REST
 * server's: the system property "parent.im.url.mode", else "parent.im.url", else the REST
 * server's base URL.
 */
public class ImServerConfig {
    public static final String PROPERTY_BASE_URL = "parent.im.url";

    public final ServerEnvironment.Mode mode;
    public final String baseUrl;

    public ImServerConfig(ServerEnvironment.Mode mode, String baseUrl) {
        this.mode = mode;
        this.baseUrl = baseUrl;
    }

    public static ImServerConfig get(Context context) {
        ServerEnvironment.Info server = ServerEnvironment.INSTANCE.getCurrent(context);
        // Lookup order: the property "parent.im.url." plus the lowercased mode name, then
        // "parent.im.url", then the REST base URL. A mode named TEST reads "parent.im.url.test"
        // first.
        String url = System.getProperty(PROPERTY_BASE_URL + "." + server.mode.name().toLowerCase(),
                System.getProperty(PROPERTY_BASE_URL, server.baseUrl));
        // ImManager.getApi hands this value to Retrofit, which requires a base URL ending in '/'.
        return new ImServerConfig(server.mode, ServerEnvironment.withSlash(url));
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
