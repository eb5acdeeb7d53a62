package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import unnamed.DiscussMemberProfileInfo;
import unnamed.eh2;

/**
 * Cursor for DB entities
 */
public final class DiscussMemberProfileCursor extends Cursor<DiscussMemberProfile> {

    public static final DiscussMemberProfileInfo.DiscussMemberProfileIdGetter idProperty = DiscussMemberProfileInfo.idGetter;
    public static final int discussIdOffset = DiscussMemberProfileInfo.discussIdProperty.a;
    public static final int nickInDiscussOffset = DiscussMemberProfileInfo.nickInDiscussProperty.a;
    public static final int extraOffset = DiscussMemberProfileInfo.extraProperty.a;
    public static final int modifiedTimeOffset = DiscussMemberProfileInfo.modifiedTimeProperty.a;
    public static final int userProfileIdOffset = DiscussMemberProfileInfo.userProfileIdProperty.a;
    public static final int discussProfileIdOffset = DiscussMemberProfileInfo.discussProfileIdProperty.a;

    /**
     * Same Gson JSON format that updateFrom compares, so stored and compared text agree.
     */
    public final GsonDiscussEntityConverter extraConverter = new GsonDiscussEntityConverter();

    public DiscussMemberProfileCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        super(tx, cursorHandle, DiscussMemberProfileInfo.entityInfo, boxStoreForEntities);
    }

    /**
     * Gives the entity the store reference that its ToOne relations use to load later.
     */
    public final void attachEntity(DiscussMemberProfile entity) {
        entity.__boxStore = c;
    }

    @Override
    public final long D(DiscussMemberProfile entity) {
        return idProperty.a(entity);
    }

    @Override
    public final long d0(DiscussMemberProfile entity) {
        // 先写入关联的目标实体
        ToOne<UserProfile> userProfile = entity.userProfile;
        // This runs before the target ids are read further down, so a target written here
        // contributes its id to this row. The target cursor is closed even if the write throws.
        if (userProfile != null && userProfile.i()) {
            Cursor targetCursor = P(UserProfile.class);
            try {
                userProfile.h(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<DiscussProfile> discussProfile = entity.discussProfile;
        if (discussProfile != null && discussProfile.i()) {
            Cursor discussProfileTargetCursor = P(DiscussProfile.class);
            try {
                discussProfile.h(discussProfileTargetCursor);
            } finally {
                discussProfileTargetCursor.close();
            }
        }

        // A zero property id leaves that slot out, so null strings are not written.
        int discussIdOffset = entity.discussId != null ? DiscussMemberProfileCursor.discussIdOffset : 0;
        int nickInDiscussOffset = entity.nickInDiscuss != null ? DiscussMemberProfileCursor.nickInDiscussOffset : 0;

        int extraOffset = entity.extra != null ? DiscussMemberProfileCursor.extraOffset : 0;

        long id = entity._id;
        long modifiedTimeOffset = entity.modifiedTime;
        long userProfileIdOffset = entity.userProfile.f();
        long discussProfileIdOffset = entity.discussProfile.f();

        // Flag 3 starts and completes the put in one call. extra goes in as JSON text. The byte
        // array, int, float and double slots are unused.
        long now = collect313311(b, id, 3, discussIdOffset, entity.discussId, nickInDiscussOffset, entity.nickInDiscuss, extraOffset, extraOffset != 0 ? extraConverter.convertToDatabaseValue(entity.extra) : null, 0, null, DiscussMemberProfileCursor.modifiedTimeOffset, modifiedTimeOffset, DiscussMemberProfileCursor.userProfileIdOffset, userProfileIdOffset, DiscussMemberProfileCursor.discussProfileIdOffset, discussProfileIdOffset, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // An entity saved with id 0 gets its assigned id back here.
        entity._id = now;
        attachEntity(entity);
        return now;
    }

    public static final class Factory implements eh2<DiscussMemberProfile> {
        @Override
        public Cursor<DiscussMemberProfile> a(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DiscussMemberProfileCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
