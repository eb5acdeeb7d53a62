/*
 * Writes DiscussProfile entities into ObjectBox in two native collect calls. The first carries id,
 * name, classId and owner with entity id 0. The second carries memberPhotos, discussType converted
 * by DiscussType.Converter, and modifiedTime, itemsModifiedTime and mine as longs, together with
 * the entity's real _id. The id returned by the second call becomes _id. Factory builds a cursor
 * for each transaction handle.
 */
package cn.com.syrorix.edu.repository2.entity;

import cn.com.syrorix.edu.repository2.discuss.DiscussType;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import unnamed.DiscussProfileEntityInfo;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for DB entities
 */
public final class DiscussProfileCursor extends Cursor<DiscussProfile> {

    public static final DiscussProfileEntityInfo.DiscussProfileIdGetter idProperty = DiscussProfileEntityInfo.idGetter;
    public static final int idOffset = DiscussProfileEntityInfo.idProperty.id;
    public static final int nameOffset = DiscussProfileEntityInfo.nameProperty.id;
    public static final int classIdOffset = DiscussProfileEntityInfo.classIdProperty.id;
    public static final int ownerOffset = DiscussProfileEntityInfo.ownerProperty.id;
    public static final int modifiedTimeOffset = DiscussProfileEntityInfo.modifiedTimeProperty.id;
    public static final int itemsModifiedTimeOffset = DiscussProfileEntityInfo.itemsModifiedTimeProperty.id;
    public static final int mineOffset = DiscussProfileEntityInfo.mineProperty.id;
    public static final int memberPhotosOffset = DiscussProfileEntityInfo.memberPhotosProperty.id;
    public static final int discussTypeOffset = DiscussProfileEntityInfo.discussTypeProperty.id;

    /**
     * Turns discussType into its stored form; used only when discussType is non-null.
     */
    public final DiscussType.Converter typeConverter = new DiscussType.Converter();

    public DiscussProfileCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        super(tx, cursorHandle, DiscussProfileEntityInfo.INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(DiscussProfile entity) {
        return idProperty.getId(entity);
    }

    @Override
    public final long put(DiscussProfile entity) {
        // 属性分两次写入，第二次返回实体 id
        int idOffset = entity.getId() != null ? DiscussProfileCursor.idOffset : 0;
        int nameOffset = entity.getName() != null ? DiscussProfileCursor.nameOffset : 0;
        int classIdOffset = entity.getClassId() != null ? DiscussProfileCursor.classIdOffset : 0;
        int ownerOffset = entity.getOwner() != null ? DiscussProfileCursor.ownerOffset : 0;
        // First pass, with id 0 and the four strings. Its return value is not kept, because the
        // row is finished by the next call.
        collect400000(cursor, 0, 1, idOffset, entity.getId(), nameOffset, entity.getName(), classIdOffset, entity.getClassId(), ownerOffset, entity.getOwner());
        int memberPhotosOffset = entity.getMemberPhotos() != null ? DiscussProfileCursor.memberPhotosOffset : 0;
        DiscussType discussType = entity.discussType;
        int discussTypeOffset = discussType != null ? DiscussProfileCursor.discussTypeOffset : 0;
        long id = entity._id;
        long modifiedTimeOffset = entity.modifiedTime;
        long itemsModifiedTimeOffset = entity.itemsModifiedTime;
        // The boolean is stored as the long 1 or 0.
        long mineOffset = entity.isMine() ? 1 : 0;

        // The second pass finishes the row with the entity's _id. A 0 _id makes the store assign a
        // new id, which is written back so later puts update the same row.
        long now = collect313311(cursor, id, 2, memberPhotosOffset, entity.getMemberPhotos(), discussTypeOffset, discussTypeOffset != 0 ? typeConverter.convertToDatabaseValue(discussType) : null, 0, null, 0, null, DiscussProfileCursor.modifiedTimeOffset, modifiedTimeOffset, DiscussProfileCursor.itemsModifiedTimeOffset, itemsModifiedTimeOffset, DiscussProfileCursor.mineOffset, mineOffset, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity._id = now;
        return now;
    }

    public static final class Factory implements CursorFactory<DiscussProfile> {
        @Override
        public Cursor<DiscussProfile> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DiscussProfileCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
