/*
 * Describes StudentProfile to ObjectBox: its entity name and id, its twelve properties, the cursor
 * factory that reads and writes it, and the getter that returns its long _id. The overrides hand
 * out the same static objects on every call. This metadata is what lets StudentProfileSpec use a
 * Box of StudentProfile.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.entity.StudentProfile;
import cn.com.syrorix.edu.repository2.entity.StudentProfileCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox entity metadata for StudentProfile, a pupil bound to the guardian.
 */
public final class StudentProfileProperties implements EntityInfo<StudentProfile> {

    public static final Class<StudentProfile> entityClass = StudentProfile.class;

    public static final CursorFactory<StudentProfile> cursorFactory = new StudentProfileCursor.Factory();

    public static final IdGetter ID_GETTER = new IdGetter();

    /**
     * Stays above the Property fields, which pass it while the class initializes.
     */
    public final static StudentProfileProperties INSTANCE = new StudentProfileProperties();

    /**
     * Each Property takes its position in allProperties first and its id in the stored model
     * second. The two numbers differ for CLASS_ID, SCHOOL_MAP and SELECTED, so the second number
     * must not be renumbered to match the first. The true here marks _ID as the id property.
     */
    public final static Property<StudentProfile> _ID = new Property<>(INSTANCE, 0, 1, long.class, "_id", true, "_id");
    public final static Property<StudentProfile> ID = new Property<>(INSTANCE, 1, 2, String.class, "id");
    public final static Property<StudentProfile> NAME = new Property<>(INSTANCE, 2, 3, String.class, "name");
    public final static Property<StudentProfile> CLASS_ID = new Property<>(INSTANCE, 3, 12, String.class, "classId");
    public final static Property<StudentProfile> CLASS_NAME = new Property<>(INSTANCE, 4, 4, String.class, "className");
    public final static Property<StudentProfile> GRADE = new Property<>(INSTANCE, 5, 5, String.class, "grade");
    public final static Property<StudentProfile> PHOTO_URL = new Property<>(INSTANCE, 6, 6, String.class, "photoUrl");
    public final static Property<StudentProfile> SEX = new Property<>(INSTANCE, 7, 7, String.class, "sex");
    public final static Property<StudentProfile> SCHOOL_ID = new Property<>(INSTANCE, 8, 8, String.class, "schoolId");
    public final static Property<StudentProfile> SCHOOL_NAME = new Property<>(INSTANCE, 9, 9, String.class, "schoolName");
    public final static Property<StudentProfile> SCHOOL_MAP = new Property<>(INSTANCE, 10, 11, String.class, "schoolMap");
    /**
     * SELECTED is the flag that StudentProfileSpec uses to mark the current pupil.
     */
    public final static Property<StudentProfile> SELECTED = new Property<>(INSTANCE, 11, 10, boolean.class, "selected");

    /**
     * The order must match the first number of each Property above, from 0 to 11.
     */
    public final static Property<StudentProfile>[] allProperties = new Property[]{
            _ID,
            ID,
            NAME,
            CLASS_ID,
            CLASS_NAME,
            GRADE,
            PHOTO_URL,
            SEX,
            SCHOOL_ID,
            SCHOOL_NAME,
            SCHOOL_MAP,
            SELECTED
    };

    @Override
    public Property<StudentProfile>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<StudentProfile> getIdProperty() {
        // The box keys records by _ID, not by the server's ID string; box().get in
        // StudentProfileSpec goes by it.
        return _ID;
    }

    @Override
    public Class<StudentProfile> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        // Entity name and database name are the same string as the class name.
        return "StudentProfile";
    }

    @Override
    public int getEntityId() {
        return 17;
    }

    @Override
    public String getDbName() {
        return "StudentProfile";
    }

    @Override
    public CursorFactory<StudentProfile> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<StudentProfile> getIdGetter() {
        return ID_GETTER;
    }

    /**
     * Reads the id straight from the entity's _id field.
     */
    public static final class IdGetter implements io.objectbox.internal.IdGetter<StudentProfile> {
        @Override
        public long getId(StudentProfile object) {
            // A value of 0 means the object has not been put yet. StudentProfileSpec.deleteStudent
            // relies on that to fall back to a lookup by pupil id.
            return object._id;
        }
    }
}
