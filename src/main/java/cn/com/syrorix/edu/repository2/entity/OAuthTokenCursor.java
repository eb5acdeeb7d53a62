/*
 * Writes OAuthToken objects into ObjectBox. The factory builds a cursor for a given transaction
 * and native handle, the static ids link each field to its property in the model, and put sends
 * the values to the native store in two calls: the first with four strings, the second with the
 * rest and the key.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;
import unnamed.OAuthTokenInfo;

/**
 * Cursor to work with {@link OAuthToken} instances.
 */
public final class OAuthTokenCursor extends Cursor<OAuthToken> {
    /**
     * Handed to the store so it can open this cursor type for a given transaction and native
     * handle.
     */
    public static final class Factory implements CursorFactory<OAuthToken> {
        public Factory() {
        }

        @Override
        public Cursor<OAuthToken> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new OAuthTokenCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public static final OAuthTokenInfo.OAuthTokenIdGetter ID_GETTER = OAuthTokenInfo.ID_GETTER;

    /**
     * Property ids are read from the model once, at class load; put passes one with each value so
     * the store knows which property it fills.
     */
    public final static int __ID_scope = OAuthTokenInfo.scope.id;
    public final static int __ID_jti = OAuthTokenInfo.jti.id;
    public final static int __ID_accessToken = OAuthTokenInfo.accessToken.id;
    public final static int __ID_tokenType = OAuthTokenInfo.tokenType.id;
    public final static int __ID_refreshToken = OAuthTokenInfo.refreshToken.id;
    public final static int __ID_expiresIn = OAuthTokenInfo.expiresIn.id;

    public OAuthTokenCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OAuthTokenInfo.INSTANCE, boxStore);
    }

    /**
     * Gets the id of the given entity.
     */
    @Override
    public final long getId(OAuthToken entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Writes the given entity to the database by either putting a new Object into the database,
     * or updating an existing one.
     */
    @Override
    public final long put(OAuthToken entity) {
        // Each string is paired with its property id, or with 0 when it is null; an id of 0 makes
        // the store skip that slot, so null fields are left unset.
        long __assignedId;
        String scope = entity.getScope();
        int scope__index = scope != null ? __ID_scope : 0;
        String jti = entity.getJti();
        int jti__index = jti != null ? __ID_jti : 0;
        String accessToken = entity.getAccessToken();
        int accessToken__index = accessToken != null ? OAuthTokenCursor.__ID_accessToken : 0;
        String refreshToken = entity.getRefreshToken();
        int refreshToken__index = refreshToken != null ? OAuthTokenCursor.__ID_refreshToken : 0;
        String tokenType = entity.getTokenType();
        int tokenType__index = tokenType != null ? OAuthTokenCursor.__ID_tokenType : 0;
        // Flag 1 opens a multi-part put; the id argument is 0 here because only the completing
        // call uses it.
        collect400000(cursor, 0L, 1, accessToken__index, accessToken, tokenType__index, tokenType, refreshToken__index, refreshToken, scope__index, scope);
        Long expiresIn = entity.getExpiresIn();
        int expiresIn__index = expiresIn != null ? OAuthTokenCursor.__ID_expiresIn : 0;
        // Flag 2 completes the put with the key: a key of 0 gets a fresh id, which is written back
        // to _id and returned, while a nonzero key updates that row. A null expiresIn goes in as
        // id 0 with value 0L, so it is never unboxed.
        __assignedId = entity._id = collect313311(cursor, entity._id, 2, jti__index, jti, 0, null, 0, null, 0, null, expiresIn__index, expiresIn__index != 0 ? expiresIn.longValue() : 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        return __assignedId;
    }
}
