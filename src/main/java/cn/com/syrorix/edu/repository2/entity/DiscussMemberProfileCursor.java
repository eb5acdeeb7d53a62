/*
 * Writes DiscussMemberProfile entities into ObjectBox with a single native collect call. put first
 * stores any related UserProfile or DiscussProfile target that still needs storing. It then writes
 * the discussion id, the nickname, extra serialized as JSON, the modified time and both relation
 * target ids, and copies the returned id into _id. The static offsets are the property ids from
 * DiscussMemberProfileInfo. Factory builds a cursor for each transaction handle the store
 * supplies.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import unnamed.DiscussMemberProfileInfo;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for DB entities
 */
public final class DiscussMemberProfileCursor extends Cursor<DiscussMemberProfile> {

    public static final DiscussMemberProfileInfo.IdGetter idProperty = DiscussMemberProfileInfo.idGetter;
    public static final int discussIdOffset = DiscussMemberProfileInfo.discussIdProperty.id;
    public static final int nickInDiscussOffset = DiscussMemberProfileInfo.nickInDiscussProperty.id;
    public static final int extraOffset = DiscussMemberProfileInfo.extraProperty.id;
    public static final int modifiedTimeOffset = DiscussMemberProfileInfo.modifiedTimeProperty.id;
    public static final int userProfileIdOffset = DiscussMemberProfileInfo.userProfileIdProperty.id;
    public static final int discussProfileIdOffset = DiscussMemberProfileInfo.discussProfileIdProperty.id;

    /**
     * One converter per cursor turns extra into JSON. DiscussMemberProfile.updateFrom compares
     * extras with the same converter class, so both sides produce the same text.
     */
    public final GsonDiscussEntityConverter extraConverter = new GsonDiscussEntityConverter();

    public DiscussMemberProfileCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        super(tx, cursorHandle, DiscussMemberProfileInfo.INSTANCE, boxStoreForEntities);
    }

    /**
     * Gives the entity the store that its ToOne relations use to load targets later; put calls it
     * after every write.
     */
    public final void attachEntity(DiscussMemberProfile entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long getId(DiscussMemberProfile entity) {
        return idProperty.getId(entity);
    }

    @Override
    public final long put(DiscussMemberProfile entity) {
        // 先写入关联的目标实体
        ToOne<UserProfile> userProfile = entity.userProfile;
        // Targets are written before the member so that getTargetId below reads their assigned
        // ids. The relation cursor is closed in finally even when the write throws.
        if (userProfile != null && userProfile.internalRequiresPutTarget()) {
            Cursor targetCursor = getRelationTargetCursor(UserProfile.class);
            try {
                userProfile.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<DiscussProfile> discussProfile = entity.discussProfile;
        if (discussProfile != null && discussProfile.internalRequiresPutTarget()) {
            Cursor discussProfileTargetCursor = getRelationTargetCursor(DiscussProfile.class);
            try {
                discussProfile.internalPutTarget(discussProfileTargetCursor);
            } finally {
                discussProfileTargetCursor.close();
            }
        }

        // A null field passes 0 in place of its property id, which makes the collect call skip
        // that slot instead of storing a value.
        int discussIdOffset = entity.discussId != null ? DiscussMemberProfileCursor.discussIdOffset : 0;
        int nickInDiscussOffset = entity.nickInDiscuss != null ? DiscussMemberProfileCursor.nickInDiscussOffset : 0;

        int extraOffset = entity.extra != null ? DiscussMemberProfileCursor.extraOffset : 0;

        long id = entity._id;
        long modifiedTimeOffset = entity.modifiedTime;
        // Read after the targets are put. Both ToOne fields are created in the entity's
        // constructor, so they are non-null for instances made by it.
        long userProfileIdOffset = entity.userProfile.getTargetId();
        long discussProfileIdOffset = entity.discussProfile.getTargetId();

        // One call carries every property: three strings, then modifiedTime and the two relation
        // ids as longs, with unused slots zero or null. It returns the id the store used, which is
        // newly assigned when _id was 0.
        long now = collect313311(cursor, id, 3, discussIdOffset, entity.discussId, nickInDiscussOffset, entity.nickInDiscuss, extraOffset, extraOffset != 0 ? extraConverter.convertToDatabaseValue(entity.extra) : null, 0, null, DiscussMemberProfileCursor.modifiedTimeOffset, modifiedTimeOffset, DiscussMemberProfileCursor.userProfileIdOffset, userProfileIdOffset, DiscussMemberProfileCursor.discussProfileIdOffset, discussProfileIdOffset, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity._id = now;
        attachEntity(entity);
        return now;
    }

    /**
     * Handed to ObjectBox so it can build this cursor type for a transaction.
     */
    public static final class Factory implements CursorFactory<DiscussMemberProfile> {
        @Override
        public Cursor<DiscussMemberProfile> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DiscussMemberProfileCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
