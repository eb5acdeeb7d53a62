/*
 * Describes the PatrolObject entity to ObjectBox: its class, cursor factory, id getter, six
 * properties and a to-one link to Patrol. The EntityInfo getters only hand back these static
 * fields, so every caller shares the same objects. Static fields initialize top to bottom, so the
 * properties exist before the relation that names patrolId.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.entity.Patrol;
import cn.com.syrorix.edu.repository2.entity.PatrolObject;
import cn.com.syrorix.edu.repository2.entity.PatrolObjectCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * ObjectBox entity metadata for PatrolObject, one point checked on a patrol.
 */
public final class PatrolObjectInfo implements EntityInfo<PatrolObject> {

    public static final Class<PatrolObject> entityClass = PatrolObject.class;

    public static final CursorFactory<PatrolObject> cursorFactory = new PatrolObjectCursor.Factory();

    public static final PatrolObjectIdGetter ID_GETTER = new PatrolObjectIdGetter();

    /**
     * Stays above the Property and RelationInfo fields, which pass it while the class initializes.
     */
    public final static PatrolObjectInfo INSTANCE = new PatrolObjectInfo();

    /**
     * The second argument is the property's index in allProperties and runs 0 to 5 in array order,
     * while the third is its id in the model, so id has ordinal 0 but model id 2; a new property
     * needs both kept consistent.
     */
    public final static Property<PatrolObject> id = new Property<>(INSTANCE, 0, 2, long.class, "id", true, "id");
    public final static Property<PatrolObject> name = new Property<>(INSTANCE, 1, 3, String.class, "name");
    public final static Property<PatrolObject> desc = new Property<>(INSTANCE, 2, 5, String.class, "desc");
    public final static Property<PatrolObject> imgForce = new Property<>(INSTANCE, 3, 6, boolean.class, "imgForce");
    public final static Property<PatrolObject> lastUpdateTime = new Property<>(INSTANCE, 4, 7, long.class, "lastUpdateTime");
    /**
     * The extra true argument appears only on the relation id column; patrolId holds the Patrol id
     * that the relation below reads.
     */
    public final static Property<PatrolObject> patrolId = new Property<>(INSTANCE, 5, 4, long.class, "patrolId", true);

    public final static Property<PatrolObject>[] allProperties = new Property[]{
            id,
            name,
            desc,
            imgForce,
            lastUpdateTime,
            patrolId
    };

    /**
     * The getter hands back the entity's own patrol field; naming PatrolInfo.INSTANCE here makes
     * PatrolInfo initialize first if it hasn't yet.
     */
    public final static RelationInfo<PatrolObject, Patrol> patrol
            = new RelationInfo<>(INSTANCE, PatrolInfo.INSTANCE, patrolId, new ToOneGetter<PatrolObject>() {

        @Override
        public ToOne<Patrol> getToOne(PatrolObject entity) {
            return entity.patrol;
        }
    });

    @Override
    public Property<PatrolObject>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<PatrolObject> getIdProperty() {
        return id;
    }

    @Override
    public Class<PatrolObject> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "PatrolObject";
    }

    @Override
    public int getEntityId() {
        // Differs from the 8 and 7 that PatrolObjectRecordInfo and PatrolRecordInfo return.
        return 9;
    }

    @Override
    public String getDbName() {
        return "PatrolObject";
    }

    @Override
    public CursorFactory<PatrolObject> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<PatrolObject> getIdGetter() {
        return ID_GETTER;
    }

    /**
     * Reads the id straight from the entity's id field.
     */
    public static final class PatrolObjectIdGetter implements io.objectbox.internal.IdGetter<PatrolObject> {
        @Override
        public long getId(PatrolObject object) {
            return object.id;
        }
    }
}
