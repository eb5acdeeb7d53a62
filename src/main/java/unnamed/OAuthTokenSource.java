/*
 * Gson target for a token response. The annotations map the snake_case JSON keys onto these
 * fields, and isOk tells a usable answer from a refusal.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The auth server's answer to a token request (OAuth 2 token response). A refused request may
 * carry msg instead of a token.
 */
public class OAuthTokenSource {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("token_type")
    public String tokenType;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("expires_in")
    public Long expiresIn;
    public String scope;
    public String jti;
    public String msg;

    /**
     * A null or empty accessToken fails the check; msg and the other fields are not looked at.
     */
    public boolean isOk() {
        return accessToken != null && !accessToken.isEmpty();
    }
}
