/*
 * Persists one OAuth token in ObjectBox, keyed by _id; copyFrom fills the token fields from a
 * source object so the token can then be put.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.annotation.Entity;

import unnamed.OAuthTokenSource;

@Entity
public class OAuthToken {

    /**
     * Store key: 0 until the first put, after which the cursor writes the assigned id back here.
     */
    public long _id;

    public String scope;

    public String jti;

    public String accessToken;

    public String tokenType;

    public String refreshToken;

    /**
     * Boxed so a missing expiry stays null; the cursor then leaves that property unset instead of
     * storing a number.
     */
    public Long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public Long getExpiresIn() {
        return expiresIn;
    }

    public String getJti() {
        return jti;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getScope() {
        return scope;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpiresIn(Long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setJti(String jti) {
        this.jti = jti;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    /**
     * Copies all six token fields through the setters, nulls included, but not _id, so a loaded
     * token refreshed this way and put again updates its existing row.
     */
    public void copyFrom(OAuthTokenSource oAuthToken) {
        setScope(oAuthToken.scope);
        setJti(oAuthToken.jti);
        setAccessToken(oAuthToken.accessToken);
        setExpiresIn(oAuthToken.expiresIn);
        setRefreshToken(oAuthToken.refreshToken);
        setTokenType(oAuthToken.tokenType);
    }
}
