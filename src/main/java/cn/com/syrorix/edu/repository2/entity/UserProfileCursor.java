/*
 * Writes UserProfile objects into an ObjectBox store. put reads ten string fields, the version and
 * three flags from the entity and sends them to the native cursor in three collect calls. It then
 * stores the returned id back in _id. The Factory builds a cursor per transaction, and the static
 * ids map values to columns in UserProfileProperties.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;
import unnamed.UserProfileProperties;

/**
 * Cursor for UserProfile.
 */
public final class UserProfileCursor extends Cursor<UserProfile> {
    /**
     * Lets ObjectBox create this cursor for a transaction; it only forwards its arguments.
     */
    public static final class Factory implements CursorFactory<UserProfile> {
        @Override
        public Cursor<UserProfile> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserProfileCursor(tx, cursor, boxStore);
        }
    }

    public static final UserProfileProperties.IdGetter ID_GETTER = UserProfileProperties.ID_GETTER;

    /**
     * Column ids that tag each value in put; a 0 in their place marks a slot with no value.
     */
    public static final int __ID_ID = UserProfileProperties.ID.id;
    public static final int __ID_NICK_NAME = UserProfileProperties.NICK_NAME.id;
    public static final int __ID_REAL_NAME = UserProfileProperties.REAL_NAME.id;
    public static final int __ID_SEX = UserProfileProperties.SEX.id;
    public static final int __ID_PHOTO_URL = UserProfileProperties.PHOTO_URL.id;
    public static final int __ID_PHONE_NO = UserProfileProperties.PHONE_NO.id;
    public static final int __ID_ACCOUNT_ID = UserProfileProperties.ACCOUNT_ID.id;
    public static final int __ID_TYPE = UserProfileProperties.TYPE.id;
    public static final int __ID_CAPTURE_URL = UserProfileProperties.CAPTURE_URL.id;
    public static final int __ID_REMARK = UserProfileProperties.REMARK.id;
    public static final int __ID_MODIFIED_TIME = UserProfileProperties.MODIFIED_TIME.id;
    public static final int __ID_MY_FRIEND = UserProfileProperties.MY_FRIEND.id;
    public static final int __ID_OTHERS_FRIEND = UserProfileProperties.OTHERS_FRIEND.id;
    public static final int __ID_ACCOUNT_DELETED = UserProfileProperties.ACCOUNT_DELETED.id;

    public UserProfileCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserProfileProperties.INSTANCE, boxStore);
    }

    @Override
    public final long getId(UserProfile entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Flag 1 on the first call starts the record, flag 0 on the second adds photo URL, phone,
     * account id and type, and flag 2 on the last finishes it and returns the id. A null string
     * gets property id 0 and is not written, so a null remark leaves that column unset.
     */
    @Override
    public final long put(UserProfile entity) {
        String str = entity.getId();
        int __id0 = str != null ? __ID_ID : 0;
        String str1 = entity.getNickName();
        int __id1 = str1 != null ? __ID_NICK_NAME : 0;
        String str2 = entity.getRealName();
        int __id2 = str2 != null ? __ID_REAL_NAME : 0;
        String str3 = entity.getSex();
        int __id3 = str3 != null ? __ID_SEX : 0;
        collect400000(cursor, 0, 1, __id0, str, __id1, str1, __id2, str2, __id3, str3);

        String str4 = entity.getPhotoUrl();
        int __id4 = str4 != null ? __ID_PHOTO_URL : 0;
        String str5 = entity.getPhoneNo();
        int __id5 = str5 != null ? __ID_PHONE_NO : 0;
        String str6 = entity.getAccountId();
        int __id6 = str6 != null ? __ID_ACCOUNT_ID : 0;
        String str7 = entity.getType();
        int __id7 = str7 != null ? __ID_TYPE : 0;
        collect400000(cursor, 0, 0, __id4, str4, __id5, str5, __id6, str6, __id7, str7);

        String str8 = entity.getCaptureUrl();
        int __id8 = str8 != null ? __ID_CAPTURE_URL : 0;
        String str9 = entity.getRemark();
        int __id9 = str9 != null ? __ID_REMARK : 0;
        // modifiedTime goes in as is and both friendship flags as 1 or 0 in the three long slots.
        // accountDeleted goes in as 1 or 0 in the first int slot, and the zero pairs after it are
        // empty.
        long modifiedTime = entity.modifiedTime;
        long myFriend = entity.isMyFriend() ? 1L : 0;
        long othersFriend = entity.isOthersFriend() ? 1L : 0;
        int accountDeleted = entity.isAccountDeleted() ? 1 : 0;
        long idVal = collect313311(cursor, entity._id, 2, __id8, str8, __id9, str9, 0, null, 0, null,
                __ID_MODIFIED_TIME, modifiedTime, __ID_MY_FRIEND, myFriend, __ID_OTHERS_FRIEND, othersFriend, __ID_ACCOUNT_DELETED, accountDeleted, 0, 0,
                0, 0, 0, 0.0F, 0, 0.0);

        // Writing the id back lets a later put of this object update the same record.
        entity._id = idVal;
        return idVal;
    }
}
