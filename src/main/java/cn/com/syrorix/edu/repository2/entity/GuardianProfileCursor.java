/*
 * Writes GuardianProfile entities into ObjectBox with one native collect call that holds the
 * visitor id and photo URL strings and no numeric values. The returned id is then copied into _id.
 * Property ids come from GuardianProfileEntityInfo, and Factory creates a cursor from a
 * transaction handle.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import unnamed.GuardianProfileEntityInfo;
import unnamed.eh2;

/**
 * Cursor for DB entities
 */
public final class GuardianProfileCursor extends Cursor<GuardianProfile> {

    public static final GuardianProfileEntityInfo.GuardianProfileIdGetter idProperty = GuardianProfileEntityInfo.idGetter;
    public static final int visitorIdOffset = GuardianProfileEntityInfo.visitorIdProperty.a;
    public static final int photoUrlOffset = GuardianProfileEntityInfo.photoUrlProperty.a;

    public GuardianProfileCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        super(tx, cursorHandle, GuardianProfileEntityInfo.entityInfo, boxStoreForEntities);
    }

    @Override
    public final long getId(GuardianProfile entity) {
        return idProperty.a(entity);
    }

    @Override
    public final long put(GuardianProfile entity) {
        // Null strings pass 0 so their slot is skipped.
        int visitorIdOffset = entity.getVisitorId() != null ? GuardianProfileCursor.visitorIdOffset : 0;
        int photoUrlOffset = entity.getPhotoUrl() != null ? GuardianProfileCursor.photoUrlOffset : 0;

        long id = entity._id;

        // Only two string slots are used; every other slot is zero or null.
        long now = collect313311(cursor, id, 3, visitorIdOffset, entity.getVisitorId(), photoUrlOffset, entity.getPhotoUrl(), 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity._id = now;
        return now;
    }

    public static final class Factory implements eh2<GuardianProfile> {
        @Override
        public Cursor<GuardianProfile> a(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new GuardianProfileCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
