/*
 * Builds an Authorization header value from a client id and a secret; nothing is stored.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The app's client credentials for the auth server.
 */
public final class SecretUtil {
    private SecretUtil() {
    }

    /**
     * The HTTP Basic authorization value of client clientId with the secret as given: nothing is
     * decoded, the two are joined and Base64-encoded as RFC 7617 says.
     */
    public static String resolve(String clientId, String secret) {
        String credentials = clientId + ":" + secret;
        // For clientId a and secret b, the string a:b encodes to YTpi, giving Basic YTpi. NO_WRAP
        // keeps line breaks out of the header.
        return "Basic " + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
