/*
 * Describes the FriendRequest entity to ObjectBox: its class, cursor factory, id getter and one
 * Property per stored column, all tied to the shared INSTANCE. Code that queries friend requests
 * filters on these static Property fields. ObjectBox reads the interface getters to map rows to
 * objects.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.entity.FriendRequest;
import cn.com.syrorix.edu.repository2.entity.FriendRequestCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox entity metadata for FriendRequest, a friend request sent or received.
 */
public final class FriendRequestEntityInfo implements EntityInfo<FriendRequest> {

    public static final Class<FriendRequest> entityClass = FriendRequest.class;

    public static final CursorFactory<FriendRequest> cursorFactory = new FriendRequestCursor.Factory();

    public static final FriendRequestIdGetter idGetter = new FriendRequestIdGetter();

    /**
     * Stays above the Property fields, which pass it while the class initializes.
     */
    public final static FriendRequestEntityInfo INSTANCE = new FriendRequestEntityInfo();

    /**
     * The id Property is named idProperty here but still maps the _id column. Ordinals and
     * property ids run in step, from 0 and 1 up to 6 and 7.
     */
    public final static Property<FriendRequest> idProperty = new Property<>(INSTANCE, 0, 1, long.class, "_id", true, "_id");
    public final static Property<FriendRequest> userIdProperty = new Property<>(INSTANCE, 1, 2, String.class, "userId");
    public final static Property<FriendRequest> messageProperty = new Property<>(INSTANCE, 2, 3, String.class, "message");
    /**
     * type is stored as a plain int, with no converter.
     */
    public final static Property<FriendRequest> typeProperty = new Property<>(INSTANCE, 3, 4, int.class, "type");
    public final static Property<FriendRequest> iSentProperty = new Property<>(INSTANCE, 4, 5, boolean.class, "iSent");
    public final static Property<FriendRequest> timeProperty = new Property<>(INSTANCE, 5, 6, long.class, "time");
    public final static Property<FriendRequest> hasReadProperty = new Property<>(INSTANCE, 6, 7, boolean.class, "hasRead");

    /**
     * Listed in ordinal order, which must match each Property's second constructor argument.
     */
    public final static Property<FriendRequest>[] allProperties = new Property[]{
            idProperty,
            userIdProperty,
            messageProperty,
            typeProperty,
            iSentProperty,
            timeProperty,
            hasReadProperty
    };

    @Override
    public Property<FriendRequest>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<FriendRequest> getIdProperty() {
        return idProperty;
    }

    @Override
    public Class<FriendRequest> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "FriendRequest";
    }

    @Override
    public int getEntityId() {
        // Must stay equal to the entity id that the ObjectBox model assigns FriendRequest.
        return 6;
    }

    @Override
    public String getDbName() {
        return "FriendRequest";
    }

    @Override
    public CursorFactory<FriendRequest> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<FriendRequest> getIdGetter() {
        return idGetter;
    }

    /**
     * Reads the id straight from the entity's _id field.
     */
    public static final class FriendRequestIdGetter implements io.objectbox.internal.IdGetter<FriendRequest> {
        @Override
        public long getId(FriendRequest object) {
            // FriendRequest lives in another package, so its _id field has to stay public for this
            // direct read.
            return object._id;
        }
    }
}
