/*
 * Describes to ObjectBox how NotifyMessageData rows are stored: seven properties, the cursor
 * factory and the id getter. They are built once as static fields in textual order, and the
 * getters return them as they are.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.NotifyType;
import cn.com.syrorix.edu.repository2.entity.NotifyMessageData;
import cn.com.syrorix.edu.repository2.entity.NotifyMessageDataCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox entity metadata for NotifyMessageData, a stored notification payload.
 */
public final class NotifyMessageDataEntityInfo implements EntityInfo<NotifyMessageData> {

    public static final Class<NotifyMessageData> entityClass = NotifyMessageData.class;

    public static final CursorFactory<NotifyMessageData> cursorFactory = new NotifyMessageDataCursor.Factory();

    public static final NotifyMessageDataIdGetter idGetter = new NotifyMessageDataIdGetter();

    /**
     * Stays above the Property fields, which pass it while the class initializes.
     */
    public final static NotifyMessageDataEntityInfo INSTANCE = new NotifyMessageDataEntityInfo();

    public final static Property<NotifyMessageData> idProperty = new Property<>(INSTANCE, 0, 1, long.class, "_id", true, "_id");
    /**
     * The column holds a String while the entity field is a NotifyType. The extra arguments name
     * NotifyTypeConverter to convert between the two, and NotifyType as the entity-side type.
     */
    public final static Property<NotifyMessageData> notifyTypeProperty = new Property<>(INSTANCE, 1, 2, String.class, "notifyType", false, "notifyType", NotifyType.NotifyTypeConverter.class, NotifyType.class);
    public final static Property<NotifyMessageData> dataProperty = new Property<>(INSTANCE, 2, 4, String.class, "data");
    /**
     * Model ids here are out of order: time has 10 and detailData 11, while removed has 6. Read a
     * property's position and its id separately.
     */
    public final static Property<NotifyMessageData> timeProperty = new Property<>(INSTANCE, 3, 10, long.class, "time");
    public final static Property<NotifyMessageData> detailDataProperty = new Property<>(INSTANCE, 4, 11, String.class, "detailData");
    /**
     * Stored as a primitive boolean, so it is never null and reads false unless set.
     */
    public final static Property<NotifyMessageData> removedProperty = new Property<>(INSTANCE, 5, 6, boolean.class, "removed");
    public final static Property<NotifyMessageData> subKeyProperty = new Property<>(INSTANCE, 6, 9, String.class, "subKey");

    /**
     * Listed in the order of positions 0 to 6, matching each property's second constructor
     * argument.
     */
    public final static Property<NotifyMessageData>[] allProperties = new Property[]{
            idProperty,
            notifyTypeProperty,
            dataProperty,
            timeProperty,
            detailDataProperty,
            removedProperty,
            subKeyProperty
    };

    @Override
    public Property<NotifyMessageData>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<NotifyMessageData> getIdProperty() {
        return idProperty;
    }

    @Override
    public Class<NotifyMessageData> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "NotifyMessageData";
    }

    @Override
    public int getEntityId() {
        // The entity id of NotifyMessageData in the store's model.
        return 12;
    }

    @Override
    public String getDbName() {
        return "NotifyMessageData";
    }

    @Override
    public CursorFactory<NotifyMessageData> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<NotifyMessageData> getIdGetter() {
        return idGetter;
    }

    /**
     * Reads the id straight from the entity's _id field.
     */
    public static final class NotifyMessageDataIdGetter implements io.objectbox.internal.IdGetter<NotifyMessageData> {
        @Override
        public long getId(NotifyMessageData object) {
            // ObjectBox reads the key here, and 0 marks an object that has not been put yet.
            return object._id;
        }
    }
}
