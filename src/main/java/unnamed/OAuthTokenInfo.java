/*
 * Describes to ObjectBox how OAuthToken rows are stored, with the same parts as the other entity
 * infos. Its Property fields are named after the columns themselves, and its id getter is
 * ID_GETTER.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.entity.OAuthToken;
import cn.com.syrorix.edu.repository2.entity.OAuthTokenCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox entity metadata for OAuthToken, the stored login token.
 */
public final class OAuthTokenInfo implements EntityInfo<OAuthToken> {

    public static final Class<OAuthToken> entityClass = OAuthToken.class;

    public static final CursorFactory<OAuthToken> cursorFactory = new OAuthTokenCursor.Factory();

    public static final OAuthTokenIdGetter ID_GETTER = new OAuthTokenIdGetter();

    /**
     * Stays above the Property fields, which pass it while the class initializes.
     */
    public final static OAuthTokenInfo INSTANCE = new OAuthTokenInfo();

    /**
     * The _id property is the key, and both getIdProperty and allProperties use it.
     */
    public final static Property<OAuthToken> _id = new Property<>(INSTANCE, 0, 1, long.class, "_id", true, "_id");
    /**
     * The stored columns mirror the fields of OAuthTokenSource, leaving out msg.
     */
    public final static Property<OAuthToken> accessToken = new Property<>(INSTANCE, 1, 2, String.class, "accessToken");
    public final static Property<OAuthToken> tokenType = new Property<>(INSTANCE, 2, 3, String.class, "tokenType");
    public final static Property<OAuthToken> refreshToken = new Property<>(INSTANCE, 3, 4, String.class, "refreshToken");
    /**
     * Long rather than long, so a token stored without expiresIn keeps null instead of 0.
     */
    public final static Property<OAuthToken> expiresIn = new Property<>(INSTANCE, 4, 5, Long.class, "expiresIn");
    public final static Property<OAuthToken> scope = new Property<>(INSTANCE, 5, 6, String.class, "scope");
    public final static Property<OAuthToken> jti = new Property<>(INSTANCE, 6, 7, String.class, "jti");

    /**
     * Positions 0 to 6, with model ids 1 to 7 in the same order.
     */
    public final static Property<OAuthToken>[] allProperties = new Property[]{
            _id,
            accessToken,
            tokenType,
            refreshToken,
            expiresIn,
            scope,
            jti
    };

    @Override
    public Property<OAuthToken>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<OAuthToken> getIdProperty() {
        return _id;
    }

    @Override
    public Class<OAuthToken> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "OAuthToken";
    }

    @Override
    public int getEntityId() {
        // The entity id of OAuthToken in the store's model.
        return 20;
    }

    @Override
    public String getDbName() {
        return "OAuthToken";
    }

    @Override
    public CursorFactory<OAuthToken> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<OAuthToken> getIdGetter() {
        return ID_GETTER;
    }

    /**
     * Reads the id straight from the entity's _id field.
     */
    public static final class OAuthTokenIdGetter implements io.objectbox.internal.IdGetter<OAuthToken> {
        @Override
        public long getId(OAuthToken object) {
            // Reads _id directly; 0 marks an object ObjectBox has not stored yet.
            return object._id;
        }
    }
}
