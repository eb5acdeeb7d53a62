/*
 * Describes the PatrolRecord entity to ObjectBox: ten properties, a to-one link to Patrol and a
 * to-many list of PatrolObjectRecord. The store's own key is _id, which getIdProperty and the id
 * getter both use; the separate id column is a plain long with no id flag. The to-many list has no
 * column here: it is the reverse of PatrolObjectRecord's patrolRecord relation, found through each
 * record's patrolRecordId.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.entity.Patrol;
import cn.com.syrorix.edu.repository2.entity.PatrolObjectRecord;
import cn.com.syrorix.edu.repository2.entity.PatrolRecord;
import cn.com.syrorix.edu.repository2.entity.PatrolRecordCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * ObjectBox entity metadata for PatrolRecord, one finished or cached patrol.
 */
public final class PatrolRecordInfo implements EntityInfo<PatrolRecord> {

    public static final Class<PatrolRecord> entityClass = PatrolRecord.class;

    public static final CursorFactory<PatrolRecord> cursorFactory = new PatrolRecordCursor.Factory();

    public static final PatrolRecordIdGetter ID_GETTER = new PatrolRecordIdGetter();

    /**
     * Stays above the Property and RelationInfo fields, which pass it while the class initializes.
     */
    public final static PatrolRecordInfo INSTANCE = new PatrolRecordInfo();

    /**
     * _id carries the id flag, so it is the key the store looks up by; code that needs that key
     * must read _id rather than id.
     */
    public final static Property<PatrolRecord> _id = new Property<>(INSTANCE, 0, 10, long.class, "_id", true, "_id");
    /**
     * A plain long with no id flag, kept apart from _id; nothing here links the two.
     */
    public final static Property<PatrolRecord> id = new Property<>(INSTANCE, 1, 4, long.class, "id");
    public final static Property<PatrolRecord> isCache = new Property<>(INSTANCE, 2, 5, boolean.class, "isCache");
    public final static Property<PatrolRecord> taskId = new Property<>(INSTANCE, 3, 6, long.class, "taskId");
    public final static Property<PatrolRecord> timeRange = new Property<>(INSTANCE, 4, 7, String.class, "timeRange");
    public final static Property<PatrolRecord> patrolCacheId = new Property<>(INSTANCE, 5, 11, long.class, "patrolCacheId");
    /**
     * Ordinal 6 but model id 2: ordinals follow allProperties, model ids do not, so each must be
     * checked on its own when adding a field.
     */
    public final static Property<PatrolRecord> time = new Property<>(INSTANCE, 6, 2, long.class, "time");
    public final static Property<PatrolRecord> extraDesc = new Property<>(INSTANCE, 7, 8, String.class, "extraDesc");
    public final static Property<PatrolRecord> extraImagesUrlOrPath = new Property<>(INSTANCE, 8, 9, String.class, "extraImagesUrlOrPath");
    public final static Property<PatrolRecord> patrolId = new Property<>(INSTANCE, 9, 3, long.class, "patrolId", true);

    public final static Property<PatrolRecord>[] allProperties = new Property[]{
            _id,
            id,
            isCache,
            taskId,
            timeRange,
            patrolCacheId,
            time,
            extraDesc,
            extraImagesUrlOrPath,
            patrolId
    };

    /**
     * Built from the target info, a getter for the entity's list, the target's patrolRecordId
     * column and a getter for the target's patrolRecord ToOne, so a PatrolObjectRecord belongs to
     * this list through that ToOne and its id column. It sits after the properties: if
     * PatrolObjectRecordInfo initializes first, it starts this class when it reads INSTANCE, and
     * by then both that INSTANCE and patrolRecordId are set.
     */
    public final static RelationInfo<PatrolRecord, PatrolObjectRecord> patrolObjectRecords
            = new RelationInfo<>(INSTANCE, PatrolObjectRecordInfo.INSTANCE, new ToManyGetter<PatrolRecord>() {

        @Override
        public List<PatrolObjectRecord> getToMany(PatrolRecord entity) {
            return entity.patrolObjectRecords;
        }
    }, PatrolObjectRecordInfo.patrolRecordId, new ToOneGetter<PatrolObjectRecord>() {

        @Override
        public ToOne<PatrolRecord> getToOne(PatrolObjectRecord entity) {
            return entity.patrolRecord;
        }
    });
    /**
     * Same pattern as PatrolObjectInfo.patrol: patrolId stores the Patrol's id, read through the
     * entity's patrol field.
     */
    public final static RelationInfo<PatrolRecord, Patrol> patrol
            = new RelationInfo<>(INSTANCE, PatrolInfo.INSTANCE, patrolId, new ToOneGetter<PatrolRecord>() {

        @Override
        public ToOne<Patrol> getToOne(PatrolRecord entity) {
            return entity.patrol;
        }
    });

    @Override
    public Property<PatrolRecord>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<PatrolRecord> getIdProperty() {
        return _id;
    }

    @Override
    public Class<PatrolRecord> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "PatrolRecord";
    }

    @Override
    public int getEntityId() {
        return 7;
    }

    @Override
    public String getDbName() {
        return "PatrolRecord";
    }

    @Override
    public CursorFactory<PatrolRecord> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<PatrolRecord> getIdGetter() {
        return ID_GETTER;
    }

    /**
     * Reads the id straight from the entity's _id field.
     */
    public static final class PatrolRecordIdGetter implements io.objectbox.internal.IdGetter<PatrolRecord> {
        @Override
        public long getId(PatrolRecord object) {
            return object._id;
        }
    }
}
