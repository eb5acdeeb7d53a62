/*
 * Writes PushMessage rows in three native calls: two that each carry four strings, with the
 * NotifyType first converted to a string, and a completing one with the link, the timestamp, the
 * read flag and the key.
 */
package cn.com.syrorix.edu.repository2.entity;

import cn.com.syrorix.edu.repository2.NotifyType;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;
import unnamed.PushMessageFields;

/**
 * Cursor to work with {@link PushMessage} instances.
 */
public final class PushMessageCursor extends Cursor<PushMessage> {
    public static final class Factory implements CursorFactory<PushMessage> {
        public Factory() {
        }

        @Override
        public Cursor<PushMessage> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PushMessageCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public static final PushMessageFields.PushMessageIdGetter ID_GETTER = PushMessageFields.ID_GETTER;

    public final static int __ID_uuid = PushMessageFields.uuid.id;
    public final static int __ID_id = PushMessageFields.id.id;
    public final static int __ID_type = PushMessageFields.type.id;
    public final static int __ID_subType = PushMessageFields.subType.id;
    public final static int __ID_title = PushMessageFields.title.id;
    public final static int __ID_msg = PushMessageFields.msg.id;
    public final static int __ID_image = PushMessageFields.image.id;
    public final static int __ID_date = PushMessageFields.date.id;
    public final static int __ID_link = PushMessageFields.link.id;
    public final static int __ID_time = PushMessageFields.time.id;
    public final static int __ID_read = PushMessageFields.read.id;

    /**
     * One converter per cursor, used by put to turn a NotifyType into the string that is stored.
     */
    public final NotifyType.NotifyTypeConverter typeConverter = new NotifyType.NotifyTypeConverter();

    public PushMessageCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PushMessageFields.INSTANCE, boxStore);
    }

    /**
     * Gets the id of the given entity.
     */
    @Override
    public final long getId(PushMessage entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Writes the given entity to the database by either putting a new Object into the database,
     * or updating an existing one.
     */
    @Override
    public final long put(PushMessage entity) {
        long __assignedId;
        // A null string is paired with property id 0, which leaves that slot unset.
        String uuid = entity.getUuid();
        int uuid__index = uuid != null ? __ID_uuid : 0;
        String id = entity.getId();
        int id__index = id != null ? __ID_id : 0;
        NotifyType type = entity.getType();
        int type__index = type != null ? __ID_type : 0;
        // The converter runs only for a non-null type; a null type stores nothing under the type
        // property.
        String typeConverterValue = type__index != 0 ? typeConverter.convertToDatabaseValue(type) : null;
        String subType = entity.getSubType();
        int subType__index = subType != null ? __ID_subType : 0;
        // Flag 1 opens the put; the key is passed only on the completing call.
        collect400000(cursor, 0L, 1, uuid__index, uuid, id__index, id, type__index, typeConverterValue, subType__index, subType);
        String title = entity.getTitle();
        int title__index = title != null ? __ID_title : 0;
        String msg = entity.getMsg();
        int msg__index = msg != null ? __ID_msg : 0;
        String image = entity.getImage();
        int image__index = image != null ? __ID_image : 0;
        String date = entity.getDate();
        int date__index = date != null ? __ID_date : 0;
        // Flag 0 marks a middle call: more values for the same put, neither opening nor completing
        // it.
        collect400000(cursor, 0L, 0, title__index, title, msg__index, msg, image__index, image, date__index, date);
        String link = entity.getLink();
        int link__index = link != null ? __ID_link : 0;
        // Flag 2 completes the put, with the link in the first string slot and time and read (1L
        // or 0L) in two long slots. An _id of 0 gets a fresh key, which is written back and
        // returned; otherwise that row is updated.
        __assignedId = entity._id = collect313311(cursor, entity._id, 2, link__index, link, 0, null, 0, null, 0, null, __ID_time, entity.getTime(), __ID_read, entity.isRead() ? 1L : 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        return __assignedId;
    }
}
