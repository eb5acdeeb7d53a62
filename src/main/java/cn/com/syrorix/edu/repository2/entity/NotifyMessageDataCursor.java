/*
 * Writes NotifyMessageData entities into ObjectBox in two native collect calls. The first, with id
 * 0, carries four strings: the NotifyType converted by NotifyTypeConverter, data, detailData and
 * subKey. The second, with the entity's _id, carries time and removed as longs and returns the id
 * that is copied into _id. Factory creates a cursor for each transaction handle.
 */
package cn.com.syrorix.edu.repository2.entity;

import cn.com.syrorix.edu.repository2.NotifyType;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import unnamed.NotifyMessageDataEntityInfo;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for DB entities
 */
public final class NotifyMessageDataCursor extends Cursor<NotifyMessageData> {

    public static final NotifyMessageDataEntityInfo.NotifyMessageDataIdGetter idProperty = NotifyMessageDataEntityInfo.idGetter;
    public static final int typeOffset = NotifyMessageDataEntityInfo.notifyTypeProperty.id;
    public static final int dataOffset = NotifyMessageDataEntityInfo.dataProperty.id;
    public static final int timeOffset = NotifyMessageDataEntityInfo.timeProperty.id;
    public static final int detailDataOffset = NotifyMessageDataEntityInfo.detailDataProperty.id;
    public static final int removedOffset = NotifyMessageDataEntityInfo.removedProperty.id;
    public static final int subKeyOffset = NotifyMessageDataEntityInfo.subKeyProperty.id;

    /**
     * Converts notifyType to the string stored in the type property.
     */
    public final NotifyType.NotifyTypeConverter typeConverter = new NotifyType.NotifyTypeConverter();

    public NotifyMessageDataCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        super(tx, cursorHandle, NotifyMessageDataEntityInfo.INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(NotifyMessageData entity) {
        return idProperty.getId(entity);
    }

    @Override
    public final long put(NotifyMessageData entity) {
        // 先写入字符串属性，再写入其余属性并返回实体 id
        NotifyType notifyType = entity.getNotifyType();
        int notifyTypeOffset = notifyType != null ? NotifyMessageDataCursor.typeOffset : 0;
        // Conversion runs only for a non-null type; a null type sends 0 and null, so nothing is
        // stored for it.
        String notifyTypeValue = notifyTypeOffset != 0 ? typeConverter.convertToDatabaseValue(notifyType) : null;
        String data = entity.getData();
        int dataOffset = data != null ? NotifyMessageDataCursor.dataOffset : 0;
        String detailData = entity.getDetailData();
        int detailDataOffset = detailData != null ? NotifyMessageDataCursor.detailDataOffset : 0;
        String subKey = entity.getSubKey();
        int subKeyOffset = subKey != null ? NotifyMessageDataCursor.subKeyOffset : 0;
        collect400000(cursor, 0, 1, notifyTypeOffset, notifyTypeValue, dataOffset, data, detailDataOffset, detailData, subKeyOffset, subKey);
        long id = entity._id;
        long time = entity.getTime();
        // removed is stored as 1 or 0.
        long removed = entity.isRemoved() ? 1 : 0;

        // Primitive fields are never null, so their property ids are passed directly. A 0 _id
        // makes the store assign a new id.
        long now = collect004000(cursor, id, 2, timeOffset, time, removedOffset, removed, 0, 0, 0, 0);
        entity._id = now;
        return now;
    }

    public static final class Factory implements CursorFactory<NotifyMessageData> {
        @Override
        public Cursor<NotifyMessageData> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new NotifyMessageDataCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
