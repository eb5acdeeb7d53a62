/*
 * Writes TeacherProfile objects to the ObjectBox store. put sends the two string fields to the
 * native cursor and keeps the returned id on the entity, and the Factory builds a cursor for each
 * transaction.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import unnamed.CursorFactory;
import unnamed.TeacherProfileProperties;

/**
 * Cursor for TeacherProfile.
 */
public final class TeacherProfileCursor extends Cursor<TeacherProfile> {
    public static final class Factory implements CursorFactory<TeacherProfile> {
        @Override
        public Cursor<TeacherProfile> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TeacherProfileCursor(tx, cursor, boxStore);
        }
    }

    public static final TeacherProfileProperties.IdGetter ID_GETTER = TeacherProfileProperties.ID_GETTER;

    public static final int __ID_TYPE = TeacherProfileProperties.TYPE.a;
    public static final int __ID_PHOTO_URL = TeacherProfileProperties.PHOTO_URL.a;

    public TeacherProfileCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TeacherProfileProperties.ENTITY_INFO, boxStore);
    }

    @Override
    public final long getId(TeacherProfile entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * With only two strings, one call both starts and finishes the record, so the flag is 3, which
     * is flags 1 and 2 combined. Every other slot carries id 0 and no value, and a null type or
     * photo URL is skipped the same way.
     */
    @Override
    public final long put(TeacherProfile entity) {
        String str = entity.getType();
        int __id0 = str != null ? __ID_TYPE : 0;
        String str1 = entity.getPhotoUrl();
        int __id1 = str1 != null ? __ID_PHOTO_URL : 0;
        long idVal = collect313311(cursor, entity._id, 3, __id0, str, __id1, str1, 0, null, 0, null,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);

        // Kept so that a later put updates this record.
        entity._id = idVal;
        return idVal;
    }
}
