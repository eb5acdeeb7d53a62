/*
 * Joins server-relative paths onto the base URL of the currently chosen server environment. A null
 * path gives null.
 */
package unnamed;

/**
 * Urls of the server's files.
 */
public class UrlUtil {

    /**
     * A path the server gives relative to itself, made absolute on the chosen server, e.g.
     * "file/a.png" or "/file/a.png" becomes base URL + "file/a.png".
     */
    public static String getFullUrl(String path) {
        if (path == null) {
            return null;
        }
        String base = ServerEnvironment.INSTANCE.getCurrent(App.INSTANCE.getApplication()).getBaseUrl();
        // Only one leading slash is dropped and the base URL is used as it is, so a base without a
        // trailing "/" would run straight into the path.
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }
}
