/*
 * Writes StudentProfile objects into an ObjectBox store. put reads each field through the entity's
 * getters and streams the values to the native cursor in three collect calls, then stores the id
 * the last call returns back on the entity. The Factory lets the store build one of these cursors
 * for a given transaction, and the static property ids link each value to its column in
 * StudentProfileProperties.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;
import unnamed.StudentProfileProperties;

/**
 * Cursor for StudentProfile.
 */
public final class StudentProfileCursor extends Cursor<StudentProfile> {
    /**
     * Handed to ObjectBox so it can create a cursor for each transaction that touches
     * StudentProfile; it only forwards its arguments to the constructor.
     */
    public static final class Factory implements CursorFactory<StudentProfile> {
        @Override
        public Cursor<StudentProfile> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new StudentProfileCursor(tx, cursor, boxStore);
        }
    }

    public static final StudentProfileProperties.IdGetter ID_GETTER = StudentProfileProperties.ID_GETTER;

    /**
     * Column ids used to tag the values sent in put; a slot tagged with 0 instead carries no
     * value.
     */
    public static final int __ID_ID = StudentProfileProperties.ID.id;
    public static final int __ID_NAME = StudentProfileProperties.NAME.id;
    public static final int __ID_CLASS_ID = StudentProfileProperties.CLASS_ID.id;
    public static final int __ID_CLASS_NAME = StudentProfileProperties.CLASS_NAME.id;
    public static final int __ID_GRADE = StudentProfileProperties.GRADE.id;
    public static final int __ID_PHOTO_URL = StudentProfileProperties.PHOTO_URL.id;
    public static final int __ID_SEX = StudentProfileProperties.SEX.id;
    public static final int __ID_SCHOOL_ID = StudentProfileProperties.SCHOOL_ID.id;
    public static final int __ID_SCHOOL_NAME = StudentProfileProperties.SCHOOL_NAME.id;
    public static final int __ID_SCHOOL_MAP = StudentProfileProperties.SCHOOL_MAP.id;
    public static final int __ID_SELECTED = StudentProfileProperties.SELECTED.id;

    public StudentProfileCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, StudentProfileProperties.INSTANCE, boxStore);
    }

    @Override
    public final long getId(StudentProfile entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * One record is built over three calls. The first carries flag 1 to start it, the second adds
     * four more strings with flag 0, and the third carries flag 2 to finish it and returns the
     * object id.
     */
    @Override
    public final long put(StudentProfile entity) {
        String str = entity.getId();
        // A null string gets id 0, so nothing is written for that column; for example, a null name
        // leaves the name column unset.
        int __id0 = str != null ? __ID_ID : 0;
        String str1 = entity.getName();
        int __id1 = str1 != null ? __ID_NAME : 0;
        String str2 = entity.getClassId();
        int __id2 = str2 != null ? __ID_CLASS_ID : 0;
        String str3 = entity.getClassName();
        int __id3 = str3 != null ? __ID_CLASS_NAME : 0;
        collect400000(cursor, 0, 1, __id0, str, __id1, str1, __id2, str2, __id3, str3);

        String str4 = entity.getGrade();
        int __id4 = str4 != null ? __ID_GRADE : 0;
        String str5 = entity.getPhotoUrl();
        int __id5 = str5 != null ? __ID_PHOTO_URL : 0;
        String sex = entity.getSex();
        int __id6 = sex != null ? __ID_SEX : 0;
        String schoolId = entity.getSchoolId();
        int __id7 = schoolId != null ? __ID_SCHOOL_ID : 0;
        collect400000(cursor, 0, 0, __id4, str4, __id5, str5, __id6, sex, __id7, schoolId);

        String schoolName = entity.getSchoolName();
        int __id8 = schoolName != null ? __ID_SCHOOL_NAME : 0;
        String schoolMap = entity.getSchoolMap();
        int __id9 = schoolMap != null ? __ID_SCHOOL_MAP : 0;
        // The boolean is stored as a long, 1 for true and 0 for false, in the one long slot used
        // by the final call; every other zero pair after it is empty.
        long selected = entity.isSelected() ? 1L : 0;
        long idVal = collect313311(cursor, entity._id, 2, __id8, schoolName, __id9, schoolMap, 0, null, 0, null,
                __ID_SELECTED, selected, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);

        // Writing the id back makes a later put of the same object update this record instead of
        // adding another.
        entity._id = idVal;
        return idVal;
    }
}
