/*
 * Writes TeacherDeptProfile objects into an ObjectBox store. put gathers eight string fields and
 * the selection flag through the entity's getters and sends them to the native cursor in three
 * collect calls, then keeps the returned id on the entity. The Factory builds a cursor for each
 * transaction, and the static ids map each value to its column in TeacherDeptProfileProperties.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;
import unnamed.TeacherDeptProfileProperties;

/**
 * Cursor for TeacherDeptProfile.
 */
public final class TeacherDeptProfileCursor extends Cursor<TeacherDeptProfile> {
    /**
     * Lets ObjectBox create this cursor for a transaction; it only passes its arguments on.
     */
    public static final class Factory implements CursorFactory<TeacherDeptProfile> {
        @Override
        public Cursor<TeacherDeptProfile> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TeacherDeptProfileCursor(tx, cursor, boxStore);
        }
    }

    public static final TeacherDeptProfileProperties.IdGetter ID_GETTER = TeacherDeptProfileProperties.ID_GETTER;

    /**
     * Column ids that tag each value in put; 0 in their place means the slot is empty.
     */
    public static final int __ID_CODE = TeacherDeptProfileProperties.CODE.id;
    public static final int __ID_DEPT_ID = TeacherDeptProfileProperties.DEPT_ID.id;
    public static final int __ID_DEPT_NAME = TeacherDeptProfileProperties.DEPT_NAME.id;
    public static final int __ID_SCHOOL_ID = TeacherDeptProfileProperties.SCHOOL_ID.id;
    public static final int __ID_SCHOOL_CODE = TeacherDeptProfileProperties.SCHOOL_CODE.id;
    public static final int __ID_SCHOOL_NAME = TeacherDeptProfileProperties.SCHOOL_NAME.id;
    public static final int __ID_SCHOOL_TYPE = TeacherDeptProfileProperties.SCHOOL_TYPE.id;
    public static final int __ID_SCHOOL_ADDRESS = TeacherDeptProfileProperties.SCHOOL_ADDRESS.id;
    public static final int __ID_SELECTED = TeacherDeptProfileProperties.SELECTED.id;

    public TeacherDeptProfileCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TeacherDeptProfileProperties.INSTANCE, boxStore);
    }

    @Override
    public final long getId(TeacherDeptProfile entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Flag 1 on the first call starts a new record, flag 0 on the second adds four more strings,
     * and flag 2 on the last finishes the record and returns its id. Each string getter that
     * returns null is given property id 0, so its column is skipped.
     */
    @Override
    public final long put(TeacherDeptProfile entity) {
        String str = entity.getCode();
        int __id0 = str != null ? __ID_CODE : 0;
        String str1 = entity.getDeptId();
        int __id1 = str1 != null ? __ID_DEPT_ID : 0;
        String str2 = entity.getDeptName();
        int __id2 = str2 != null ? __ID_DEPT_NAME : 0;
        String str3 = entity.getSchoolId();
        int __id3 = str3 != null ? __ID_SCHOOL_ID : 0;
        collect400000(cursor, 0, 1, __id0, str, __id1, str1, __id2, str2, __id3, str3);

        String str4 = entity.getSchoolCode();
        int __id4 = str4 != null ? __ID_SCHOOL_CODE : 0;
        String str5 = entity.getSchoolName();
        int __id5 = str5 != null ? __ID_SCHOOL_NAME : 0;
        String str6 = entity.getSchoolType();
        int __id6 = str6 != null ? __ID_SCHOOL_TYPE : 0;
        String str7 = entity.getSchoolAddress();
        int __id7 = str7 != null ? __ID_SCHOOL_ADDRESS : 0;
        collect400000(cursor, 0, 0, __id4, str4, __id5, str5, __id6, str6, __id7, str7);

        // selected is written as 1 or 0 in the single long slot of the final call; the remaining
        // zero pairs carry nothing.
        long selected = entity.isSelected() ? 1L : 0;
        long idVal = collect004000(cursor, entity._id, 2, __ID_SELECTED, selected, 0, 0, 0, 0, 0, 0);

        // Storing the id on the entity makes the next put update this record rather than insert a
        // new one.
        entity._id = idVal;
        return idVal;
    }
}
