/*
 * Describes the DiscussProfile entity to ObjectBox: its class, cursor factory, id getter and one
 * Property per stored field. Repositories filter queries on the static Property fields, such as
 * idProperty and nameProperty. ObjectBox reads the interface getters to map stored rows to
 * objects. Every Property points back to the single shared INSTANCE.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.discuss.DiscussType;
import cn.com.syrorix.edu.repository2.entity.DiscussProfile;
import cn.com.syrorix.edu.repository2.entity.DiscussProfileCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox entity metadata for DiscussProfile, a discussion group kept on the device.
 */
public final class DiscussProfileEntityInfo implements EntityInfo<DiscussProfile> {

    public static final Class<DiscussProfile> entityClass = DiscussProfile.class;

    public static final CursorFactory<DiscussProfile> cursorFactory = new DiscussProfileCursor.Factory();

    public static final DiscussProfileIdGetter idGetter = new DiscussProfileIdGetter();

    /**
     * Stays above the Property fields, which pass it while the class initializes.
     */
    public final static DiscussProfileEntityInfo INSTANCE = new DiscussProfileEntityInfo();

    /**
     * The arguments are the ordinal, the property id, the Java type and the name. The true flag
     * marks _id as the entity id, which getIdProperty returns.
     */
    public final static Property<DiscussProfile> _idProperty = new Property<>(INSTANCE, 0, 1, long.class, "_id", true, "_id");
    public final static Property<DiscussProfile> idProperty = new Property<>(INSTANCE, 1, 2, String.class, "id");
    public final static Property<DiscussProfile> nameProperty = new Property<>(INSTANCE, 2, 3, String.class, "name");
    public final static Property<DiscussProfile> classIdProperty = new Property<>(INSTANCE, 3, 4, String.class, "classId");
    /**
     * Ordinals run 0 to 9 and match each field's place in allProperties. Property ids skip numbers
     * (8, 12, 14, 16, 17, and 15 for discussType), so neither can be derived from the other.
     */
    public final static Property<DiscussProfile> ownerProperty = new Property<>(INSTANCE, 4, 8, String.class, "owner");
    public final static Property<DiscussProfile> modifiedTimeProperty = new Property<>(INSTANCE, 5, 12, long.class, "modifiedTime");
    public final static Property<DiscussProfile> itemsModifiedTimeProperty = new Property<>(INSTANCE, 6, 14, long.class, "itemsModifiedTime");
    public final static Property<DiscussProfile> mineProperty = new Property<>(INSTANCE, 7, 16, boolean.class, "mine");
    public final static Property<DiscussProfile> memberPhotosProperty = new Property<>(INSTANCE, 8, 17, String.class, "memberPhotos");
    /**
     * The value is stored as a String and converted to and from DiscussType by
     * DiscussType.Converter.
     */
    public final static Property<DiscussProfile> discussTypeProperty = new Property<>(INSTANCE, 9, 15, String.class, "discussType", false, "discussType", DiscussType.Converter.class, DiscussType.class);

    /**
     * Must list the properties in the order of the ordinals given above.
     */
    public final static Property<DiscussProfile>[] allProperties = new Property[]{
            _idProperty,
            idProperty,
            nameProperty,
            classIdProperty,
            ownerProperty,
            modifiedTimeProperty,
            itemsModifiedTimeProperty,
            mineProperty,
            memberPhotosProperty,
            discussTypeProperty
    };

    @Override
    public Property<DiscussProfile>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<DiscussProfile> getIdProperty() {
        return _idProperty;
    }

    @Override
    public Class<DiscussProfile> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "DiscussProfile";
    }

    @Override
    public int getEntityId() {
        // Must stay equal to the entity id that the ObjectBox model assigns DiscussProfile.
        return 3;
    }

    @Override
    public String getDbName() {
        return "DiscussProfile";
    }

    @Override
    public CursorFactory<DiscussProfile> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<DiscussProfile> getIdGetter() {
        return idGetter;
    }

    /**
     * Reads the id straight from the entity's _id field.
     */
    public static final class DiscussProfileIdGetter implements io.objectbox.internal.IdGetter<DiscussProfile> {
        @Override
        public long getId(DiscussProfile object) {
            // DiscussProfile lives in another package, so its _id field has to stay public for
            // this direct read.
            return object._id;
        }
    }
}
