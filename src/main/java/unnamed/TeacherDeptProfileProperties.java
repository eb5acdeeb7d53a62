/*
 * Describes to ObjectBox how TeacherDeptProfile is stored: its entity name and id, its ten
 * properties, the cursor factory that reads and writes rows, and how to get an object's id.
 * ObjectBox reads all of this through the EntityInfo getters, and each getter returns a static
 * field, so every instance gives the same answers. Code that builds queries can use the Property
 * constants, such as SELECTED, as conditions.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;
import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfileCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox entity metadata for TeacherDeptProfile, a department a teacher belongs to.
 */
public final class TeacherDeptProfileProperties implements EntityInfo<TeacherDeptProfile> {

    public static final Class<TeacherDeptProfile> entityClass = TeacherDeptProfile.class;

    public static final CursorFactory<TeacherDeptProfile> cursorFactory = new TeacherDeptProfileCursor.Factory();

    public static final IdGetter ID_GETTER = new IdGetter();

    /**
     * Stays above the Property fields, which pass it while the class initializes.
     */
    public final static TeacherDeptProfileProperties INSTANCE = new TeacherDeptProfileProperties();

    /**
     * Each Property takes INSTANCE, then its ordinal (its index in allProperties), then its
     * property id in the ObjectBox model, then its Java type and name. Only _ID is flagged as the
     * id, and it is stored under the column "_id". The ids and types here must stay in step with
     * the model the store was built from.
     */
    public final static Property<TeacherDeptProfile> _ID = new Property<>(INSTANCE, 0, 1, long.class, "_id", true, "_id");
    public final static Property<TeacherDeptProfile> CODE = new Property<>(INSTANCE, 1, 2, String.class, "code");
    public final static Property<TeacherDeptProfile> DEPT_ID = new Property<>(INSTANCE, 2, 3, String.class, "deptId");
    public final static Property<TeacherDeptProfile> DEPT_NAME = new Property<>(INSTANCE, 3, 4, String.class, "deptName");
    public final static Property<TeacherDeptProfile> SCHOOL_ID = new Property<>(INSTANCE, 4, 5, String.class, "schoolId");
    public final static Property<TeacherDeptProfile> SCHOOL_CODE = new Property<>(INSTANCE, 5, 6, String.class, "schoolCode");
    public final static Property<TeacherDeptProfile> SCHOOL_NAME = new Property<>(INSTANCE, 6, 7, String.class, "schoolName");
    public final static Property<TeacherDeptProfile> SCHOOL_TYPE = new Property<>(INSTANCE, 7, 8, String.class, "schoolType");
    public final static Property<TeacherDeptProfile> SCHOOL_ADDRESS = new Property<>(INSTANCE, 8, 9, String.class, "schoolAddress");
    public final static Property<TeacherDeptProfile> SELECTED = new Property<>(INSTANCE, 9, 10, boolean.class, "selected");

    /**
     * The order follows the ordinals 0 to 9. A new property needs its own constant above and an
     * entry here.
     */
    public final static Property<TeacherDeptProfile>[] allProperties = new Property[]{
            _ID,
            CODE,
            DEPT_ID,
            DEPT_NAME,
            SCHOOL_ID,
            SCHOOL_CODE,
            SCHOOL_NAME,
            SCHOOL_TYPE,
            SCHOOL_ADDRESS,
            SELECTED
    };

    @Override
    public Property<TeacherDeptProfile>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<TeacherDeptProfile> getIdProperty() {
        return _ID;
    }

    @Override
    public Class<TeacherDeptProfile> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "TeacherDeptProfile";
    }

    @Override
    public int getEntityId() {
        // This is the entity's id in the ObjectBox model, and it must agree with the model the
        // store was built from.
        return 19;
    }

    @Override
    public String getDbName() {
        return "TeacherDeptProfile";
    }

    @Override
    public CursorFactory<TeacherDeptProfile> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<TeacherDeptProfile> getIdGetter() {
        return ID_GETTER;
    }

    /**
     * Reads the id straight from the entity's _id field.
     */
    public static final class IdGetter implements io.objectbox.internal.IdGetter<TeacherDeptProfile> {
        @Override
        public long getId(TeacherDeptProfile object) {
            // ObjectBox uses this on every put and on query results. An _id of 0 marks an object
            // that has not been stored yet, and put assigns it a new id.
            return object._id;
        }
    }
}
