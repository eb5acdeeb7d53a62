/*
 * Writes FriendRequest entities into ObjectBox with a single native collect call. The call carries
 * userId and message as strings, and time, type, iSent and hasRead as numbers. The returned id is
 * then stored in _id. Factory builds a cursor for each transaction handle.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import unnamed.FriendRequestEntityInfo;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for DB entities
 */
public final class FriendRequestCursor extends Cursor<FriendRequest> {

    public static final FriendRequestEntityInfo.FriendRequestIdGetter idProperty = FriendRequestEntityInfo.idGetter;
    public static final int userIdOffset = FriendRequestEntityInfo.userIdProperty.id;
    public static final int messageOffset = FriendRequestEntityInfo.messageProperty.id;
    public static final int typeOffset = FriendRequestEntityInfo.typeProperty.id;
    public static final int iSentOffset = FriendRequestEntityInfo.iSentProperty.id;
    public static final int timeOffset = FriendRequestEntityInfo.timeProperty.id;
    public static final int hasReadOffset = FriendRequestEntityInfo.hasReadProperty.id;

    public FriendRequestCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        super(tx, cursorHandle, FriendRequestEntityInfo.INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(FriendRequest entity) {
        return idProperty.getId(entity);
    }

    @Override
    public final long put(FriendRequest entity) {
        // Null strings send 0 in place of the property id, so their slot is skipped.
        int userIdOffset = entity.userId != null ? FriendRequestCursor.userIdOffset : 0;
        int messageOffset = entity.message != null ? FriendRequestCursor.messageOffset : 0;

        long id = entity._id;
        long timeOffset = entity.time;
        long typeOffset = entity.type;
        // Both flags become 1 or 0; hasRead is held in an int local, while iSent uses a long.
        long iSentOffset = entity.iSent ? 1 : 0;
        int hasReadOffset = entity.hasRead ? 1 : 0;

        // The returned id is newly assigned when _id was 0, and it is copied back so later puts
        // update the same row.
        long now = collect313311(cursor, id, 3, userIdOffset, entity.userId, messageOffset, entity.message, 0, null, 0, null, FriendRequestCursor.timeOffset, timeOffset, FriendRequestCursor.typeOffset, typeOffset, FriendRequestCursor.iSentOffset, iSentOffset, FriendRequestCursor.hasReadOffset, hasReadOffset, 0, 0, 0, 0, 0, 0, 0, 0);
        entity._id = now;
        return now;
    }

    public static final class Factory implements CursorFactory<FriendRequest> {
        @Override
        public Cursor<FriendRequest> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new FriendRequestCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
