/*
 * Describes the Properties entity to ObjectBox: a _id key and two string columns, with no
 * relations. The EntityInfo getters all return static fields, so every caller shares one set of
 * Property objects and one id getter.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.entity.Properties;
import cn.com.syrorix.edu.repository2.entity.PropertiesCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox entity metadata for Properties, the stored robot account ids.
 */
public final class PropertiesInfo implements EntityInfo<Properties> {

    public static final Class<Properties> entityClass = Properties.class;

    public static final CursorFactory<Properties> cursorFactory = new PropertiesCursor.Factory();

    public static final PropertiesIdGetter ID_GETTER = new PropertiesIdGetter();

    /**
     * Stays above the Property fields, which pass it while the class initializes.
     */
    public final static PropertiesInfo INSTANCE = new PropertiesInfo();

    /**
     * _id carries the id flag and is what getIdProperty and the id getter use; the ordinals 0 to 2
     * match the positions in allProperties.
     */
    public final static Property<Properties> _id = new Property<>(INSTANCE, 0, 1, long.class, "_id", true, "_id");
    public final static Property<Properties> robotPmId = new Property<>(INSTANCE, 1, 2, String.class, "robotPmId");
    public final static Property<Properties> robotUserId = new Property<>(INSTANCE, 2, 3, String.class, "robotUserId");

    /**
     * Listed in ordinal order, 0 to 2, which here also matches the model ids 1 to 3.
     */
    public final static Property<Properties>[] allProperties = new Property[]{
            _id,
            robotPmId,
            robotUserId
    };

    @Override
    public Property<Properties>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<Properties> getIdProperty() {
        return _id;
    }

    @Override
    public Class<Properties> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "Properties";
    }

    @Override
    public int getEntityId() {
        // Differs from the 7, 8, 9 and 16 returned by the other entity infos shown.
        return 13;
    }

    @Override
    public String getDbName() {
        return "Properties";
    }

    @Override
    public CursorFactory<Properties> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<Properties> getIdGetter() {
        return ID_GETTER;
    }

    /**
     * Reads the id straight from the entity's _id field.
     */
    public static final class PropertiesIdGetter implements io.objectbox.internal.IdGetter<Properties> {
        @Override
        public long getId(Properties object) {
            // Reads the field as it stands, with no lookup in the store.
            return object._id;
        }
    }
}
