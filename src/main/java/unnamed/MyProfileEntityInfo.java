/*
 * Describes to ObjectBox how MyProfile is stored: the entity's name and model id, its nine
 * properties, the cursor factory that reads and writes rows, and the getter that yields each
 * object's id. The static fields are built once, in textual order, when the class initialises.
 * Every getter returns one of them, so INSTANCE and the Property objects are shared by all use of
 * MyProfile.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.entity.MyProfile;
import cn.com.syrorix.edu.repository2.entity.MyProfileCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox entity metadata for MyProfile, the signed-in account.
 */
public final class MyProfileEntityInfo implements EntityInfo<MyProfile> {

    public static final Class<MyProfile> entityClass = MyProfile.class;

    public static final CursorFactory<MyProfile> cursorFactory = new MyProfileCursor.Factory();

    public static final MyProfileIdGetter idGetter = new MyProfileIdGetter();

    /**
     * Stays above the Property fields, which pass it while the class initializes.
     */
    public final static MyProfileEntityInfo INSTANCE = new MyProfileEntityInfo();

    /**
     * Each Property gets its position in allProperties, then its id in the store's model, its type
     * and its name. The true flag and the trailing name mark _id as the id property.
     */
    public final static Property<MyProfile> idProperty = new Property<>(INSTANCE, 0, 1, long.class, "_id", true, "_id");
    /**
     * Model ids do not follow the positions: userId sits at position 1 but has id 14, and
     * accountPassword at 3 has id 26. Take care not to mix up the two numbers when adding a
     * property.
     */
    public final static Property<MyProfile> userIdProperty = new Property<>(INSTANCE, 1, 14, String.class, "userId");
    public final static Property<MyProfile> pmPasswordProperty = new Property<>(INSTANCE, 2, 20, String.class, "pmPassword");
    public final static Property<MyProfile> accountPasswordProperty = new Property<>(INSTANCE, 3, 26, String.class, "accountPassword");
    public final static Property<MyProfile> weChatOpenIdProperty = new Property<>(INSTANCE, 4, 22, String.class, "weChatOpenId");
    public final static Property<MyProfile> permissionsProperty = new Property<>(INSTANCE, 5, 27, String.class, "permissions");
    public final static Property<MyProfile> agreementVersionProperty = new Property<>(INSTANCE, 6, 30, String.class, "agreementVersion");
    public final static Property<MyProfile> chinaIdProperty = new Property<>(INSTANCE, 7, 31, String.class, "chinaId");
    public final static Property<MyProfile> carNoProperty = new Property<>(INSTANCE, 8, 32, String.class, "carNo");

    /**
     * The order matches the position numbers 0 to 8 given above.
     */
    public final static Property<MyProfile>[] allProperties = new Property[]{
            idProperty,
            userIdProperty,
            pmPasswordProperty,
            accountPasswordProperty,
            weChatOpenIdProperty,
            permissionsProperty,
            agreementVersionProperty,
            chinaIdProperty,
            carNoProperty
    };

    @Override
    public Property<MyProfile>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<MyProfile> getIdProperty() {
        return idProperty;
    }

    @Override
    public Class<MyProfile> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "MyProfile";
    }

    @Override
    public int getEntityId() {
        // The id ObjectBox knows MyProfile by in the store's model; it is separate from the
        // property ids above.
        return 5;
    }

    @Override
    public String getDbName() {
        return "MyProfile";
    }

    @Override
    public CursorFactory<MyProfile> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<MyProfile> getIdGetter() {
        return idGetter;
    }

    /**
     * Reads the id straight from the entity's _id field.
     */
    public static final class MyProfileIdGetter implements io.objectbox.internal.IdGetter<MyProfile> {
        /**
         * ObjectBox reads an object's key here, and an id of 0 is how it tells that an object has
         * not been stored yet.
         */
        @Override
        public long getId(MyProfile object) {
            return object._id;
        }
    }
}
