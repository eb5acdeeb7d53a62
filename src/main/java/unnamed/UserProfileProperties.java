/*
 * Describes to ObjectBox how UserProfile is stored: its entity name and id, its fifteen
 * properties, the cursor factory that reads and writes rows, and the id accessor. Every EntityInfo
 * getter returns a static field, so every instance gives the same answers. Code that builds
 * queries can use the Property constants, such as ID or MODIFIED_TIME, as conditions.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.entity.UserProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfileCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox entity metadata for UserProfile, a cached user record.
 */
public final class UserProfileProperties implements EntityInfo<UserProfile> {

    public static final Class<UserProfile> entityClass = UserProfile.class;

    public static final CursorFactory<UserProfile> cursorFactory = new UserProfileCursor.Factory();

    public static final IdGetter ID_GETTER = new IdGetter();

    /**
     * Stays above the Property fields, which pass it while the class initializes.
     */
    public final static UserProfileProperties INSTANCE = new UserProfileProperties();

    /**
     * Each Property takes INSTANCE, then its ordinal (its index in allProperties), then its
     * property id in the ObjectBox model, then its Java type and name. Only _ID is flagged as the
     * id, stored under the column "_id". The ordinals run 0 to 14 with no gaps, but the model ids
     * do not follow them. Never renumber either one to match the other; both must stay as the
     * model has them.
     */
    public final static Property<UserProfile> _ID = new Property<>(INSTANCE, 0, 1, long.class, "_id", true, "_id");
    public final static Property<UserProfile> ID = new Property<>(INSTANCE, 1, 2, String.class, "id");
    public final static Property<UserProfile> NICK_NAME = new Property<>(INSTANCE, 2, 11, String.class, "nickName");
    public final static Property<UserProfile> REAL_NAME = new Property<>(INSTANCE, 3, 12, String.class, "realName");
    public final static Property<UserProfile> SEX = new Property<>(INSTANCE, 4, 4, String.class, "sex");
    public final static Property<UserProfile> PHOTO_URL = new Property<>(INSTANCE, 5, 23, String.class, "photoUrl");
    public final static Property<UserProfile> PHONE_NO = new Property<>(INSTANCE, 6, 14, String.class, "phoneNo");
    public final static Property<UserProfile> ACCOUNT_ID = new Property<>(INSTANCE, 7, 16, String.class, "accountId");
    public final static Property<UserProfile> TYPE = new Property<>(INSTANCE, 8, 21, String.class, "type");
    public final static Property<UserProfile> CAPTURE_URL = new Property<>(INSTANCE, 9, 25, String.class, "captureUrl");
    public final static Property<UserProfile> MY_FRIEND = new Property<>(INSTANCE, 10, 17, boolean.class, "myFriend");
    public final static Property<UserProfile> OTHERS_FRIEND = new Property<>(INSTANCE, 11, 18, boolean.class, "othersFriend");
    public final static Property<UserProfile> ACCOUNT_DELETED = new Property<>(INSTANCE, 12, 24, boolean.class, "accountDeleted");
    public final static Property<UserProfile> REMARK = new Property<>(INSTANCE, 13, 19, String.class, "remark");
    public final static Property<UserProfile> MODIFIED_TIME = new Property<>(INSTANCE, 14, 20, long.class, "modifiedTime");

    /**
     * Listed in ordinal order. A new property needs its own constant above and an entry here.
     */
    public final static Property<UserProfile>[] allProperties = new Property[]{
            _ID,
            ID,
            NICK_NAME,
            REAL_NAME,
            SEX,
            PHOTO_URL,
            PHONE_NO,
            ACCOUNT_ID,
            TYPE,
            CAPTURE_URL,
            MY_FRIEND,
            OTHERS_FRIEND,
            ACCOUNT_DELETED,
            REMARK,
            MODIFIED_TIME
    };

    @Override
    public Property<UserProfile>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<UserProfile> getIdProperty() {
        return _ID;
    }

    @Override
    public Class<UserProfile> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "UserProfile";
    }

    @Override
    public int getEntityId() {
        // This is the entity's id in the ObjectBox model. Together with the property ids, it must
        // agree with the model the store was built from.
        return 2;
    }

    @Override
    public String getDbName() {
        return "UserProfile";
    }

    @Override
    public CursorFactory<UserProfile> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<UserProfile> getIdGetter() {
        return ID_GETTER;
    }

    /**
     * Reads the id straight from the entity's _id field.
     */
    public static final class IdGetter implements io.objectbox.internal.IdGetter<UserProfile> {
        @Override
        public long getId(UserProfile object) {
            // ObjectBox calls this on put and when reading results. An _id of 0 marks an object
            // that has not been stored yet, and put assigns it a new id.
            return object._id;
        }
    }
}
