/*
 * Describes the PushMessage entity to ObjectBox: twelve properties keyed by _id, with no
 * relations. Besides the store key _id, the entity has a String uuid and a String id, neither
 * flagged as id. The type column is stored as a String and converted to and from NotifyType by
 * NotifyType.NotifyTypeConverter, so the entity field and the stored value have different types.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.NotifyType;
import cn.com.syrorix.edu.repository2.entity.PushMessage;
import cn.com.syrorix.edu.repository2.entity.PushMessageCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox entity metadata for PushMessage, a system notice received by push.
 */
public final class PushMessageFields implements EntityInfo<PushMessage> {

    public static final Class<PushMessage> entityClass = PushMessage.class;

    public static final CursorFactory<PushMessage> cursorFactory = new PushMessageCursor.Factory();

    public static final PushMessageIdGetter ID_GETTER = new PushMessageIdGetter();

    /**
     * Stays above the Property fields, which pass it while the class initializes.
     */
    public final static PushMessageFields INSTANCE = new PushMessageFields();

    /**
     * The only property with the id flag; getIdProperty and PushMessageIdGetter both use it, so id
     * and uuid are plain text columns.
     */
    public final static Property<PushMessage> _id = new Property<>(INSTANCE, 0, 9, long.class, "_id", true, "_id");
    public final static Property<PushMessage> uuid = new Property<>(INSTANCE, 1, 11, String.class, "uuid");
    public final static Property<PushMessage> id = new Property<>(INSTANCE, 2, 1, String.class, "id");
    /**
     * The trailing converter and custom-type arguments make the entity hold a NotifyType while the
     * column holds the String the converter produces; changing the converter changes what existing
     * rows decode to.
     */
    public final static Property<PushMessage> type = new Property<>(INSTANCE, 3, 2, String.class, "type", false, "type", NotifyType.NotifyTypeConverter.class, NotifyType.class);
    public final static Property<PushMessage> subType = new Property<>(INSTANCE, 4, 3, String.class, "subType");
    public final static Property<PushMessage> title = new Property<>(INSTANCE, 5, 4, String.class, "title");
    public final static Property<PushMessage> msg = new Property<>(INSTANCE, 6, 5, String.class, "msg");
    public final static Property<PushMessage> image = new Property<>(INSTANCE, 7, 6, String.class, "image");
    /**
     * date is a String column beside the long time column; nothing here ties the two together.
     */
    public final static Property<PushMessage> date = new Property<>(INSTANCE, 8, 12, String.class, "date");
    public final static Property<PushMessage> link = new Property<>(INSTANCE, 9, 7, String.class, "link");
    public final static Property<PushMessage> time = new Property<>(INSTANCE, 10, 8, long.class, "time");
    /**
     * Ordinals 0 to 11 follow allProperties, but model ids do not: read has ordinal 11 and model
     * id 10, date ordinal 8 and model id 12.
     */
    public final static Property<PushMessage> read = new Property<>(INSTANCE, 11, 10, boolean.class, "read");

    public final static Property<PushMessage>[] allProperties = new Property[]{
            _id,
            uuid,
            id,
            type,
            subType,
            title,
            msg,
            image,
            date,
            link,
            time,
            read
    };

    @Override
    public Property<PushMessage>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<PushMessage> getIdProperty() {
        return _id;
    }

    @Override
    public Class<PushMessage> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "PushMessage";
    }

    @Override
    public int getEntityId() {
        // Differs from the 7, 8, 9 and 13 of the other entity infos shown.
        return 16;
    }

    @Override
    public String getDbName() {
        return "PushMessage";
    }

    @Override
    public CursorFactory<PushMessage> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<PushMessage> getIdGetter() {
        return ID_GETTER;
    }

    /**
     * Reads the id straight from the entity's _id field.
     */
    public static final class PushMessageIdGetter implements io.objectbox.internal.IdGetter<PushMessage> {
        @Override
        public long getId(PushMessage object) {
            return object._id;
        }
    }
}
