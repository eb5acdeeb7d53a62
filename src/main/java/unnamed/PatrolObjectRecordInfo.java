/*
 * Describes the PatrolObjectRecord entity to ObjectBox: six properties and two to-one relations,
 * to the PatrolRecord it belongs to and to the PatrolObject it reports on. Each relation keeps its
 * target id in a long column, patrolRecordId or patrolObjectId, and reads the matching ToOne field
 * off the entity. PatrolRecordInfo builds its to-many list of records as the reverse of the
 * patrolRecord relation here, using patrolRecordId and the same ToOne field, so the two classes
 * must agree.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.entity.PatrolObject;
import cn.com.syrorix.edu.repository2.entity.PatrolObjectRecord;
import cn.com.syrorix.edu.repository2.entity.PatrolObjectRecordCursor;
import cn.com.syrorix.edu.repository2.entity.PatrolRecord;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * ObjectBox entity metadata for PatrolObjectRecord, the result for one patrol point.
 */
public final class PatrolObjectRecordInfo implements EntityInfo<PatrolObjectRecord> {

    public static final Class<PatrolObjectRecord> entityClass = PatrolObjectRecord.class;

    public static final CursorFactory<PatrolObjectRecord> cursorFactory = new PatrolObjectRecordCursor.Factory();

    public static final PatrolObjectRecordIdGetter ID_GETTER = new PatrolObjectRecordIdGetter();

    /**
     * Stays above the Property and RelationInfo fields, which pass it while the class initializes.
     */
    public final static PatrolObjectRecordInfo INSTANCE = new PatrolObjectRecordInfo();

    /**
     * Ordinals 0 to 5 match the positions in allProperties; the model ids do not, id being 7 and
     * isOk 2, so never derive one from the other.
     */
    public final static Property<PatrolObjectRecord> id = new Property<>(INSTANCE, 0, 7, long.class, "id", true, "id");
    public final static Property<PatrolObjectRecord> isOk = new Property<>(INSTANCE, 1, 2, boolean.class, "isOk");
    public final static Property<PatrolObjectRecord> desc = new Property<>(INSTANCE, 2, 3, String.class, "desc");
    public final static Property<PatrolObjectRecord> imagesUrlOrPath = new Property<>(INSTANCE, 3, 4, String.class, "imagesUrlOrPath");
    /**
     * Target id of the patrolRecord relation; the true flag appears only on the two relation id
     * columns.
     */
    public final static Property<PatrolObjectRecord> patrolRecordId = new Property<>(INSTANCE, 4, 5, long.class, "patrolRecordId", true);
    public final static Property<PatrolObjectRecord> patrolObjectId = new Property<>(INSTANCE, 5, 6, long.class, "patrolObjectId", true);

    public final static Property<PatrolObjectRecord>[] allProperties = new Property[]{
            id,
            isOk,
            desc,
            imagesUrlOrPath,
            patrolRecordId,
            patrolObjectId
    };

    /**
     * The relations come after the properties because PatrolRecordInfo and this class read each
     * other's statics: if this class initializes first, reading PatrolRecordInfo.INSTANCE starts
     * PatrolRecordInfo, whose backlink then reads this class's INSTANCE and patrolRecordId, both
     * already set above.
     */
    public final static RelationInfo<PatrolObjectRecord, PatrolRecord> patrolRecord
            = new RelationInfo<>(INSTANCE, PatrolRecordInfo.INSTANCE, patrolRecordId, new ToOneGetter<PatrolObjectRecord>() {

        @Override
        public ToOne<PatrolRecord> getToOne(PatrolObjectRecord entity) {
            return entity.patrolRecord;
        }
    });
    /**
     * Links each record to the PatrolObject it checked, through patrolObjectId and the entity's
     * patrolObject field.
     */
    public final static RelationInfo<PatrolObjectRecord, PatrolObject> patrolObject
            = new RelationInfo<>(INSTANCE, PatrolObjectInfo.INSTANCE, patrolObjectId, new ToOneGetter<PatrolObjectRecord>() {

        @Override
        public ToOne<PatrolObject> getToOne(PatrolObjectRecord entity) {
            return entity.patrolObject;
        }
    });

    @Override
    public Property<PatrolObjectRecord>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<PatrolObjectRecord> getIdProperty() {
        return id;
    }

    @Override
    public Class<PatrolObjectRecord> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "PatrolObjectRecord";
    }

    @Override
    public int getEntityId() {
        // Differs from PatrolObject's 9 and PatrolRecord's 7.
        return 8;
    }

    @Override
    public String getDbName() {
        return "PatrolObjectRecord";
    }

    @Override
    public CursorFactory<PatrolObjectRecord> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<PatrolObjectRecord> getIdGetter() {
        return ID_GETTER;
    }

    /**
     * Reads the id straight from the entity's id field.
     */
    public static final class PatrolObjectRecordIdGetter implements io.objectbox.internal.IdGetter<PatrolObjectRecord> {
        @Override
        public long getId(PatrolObjectRecord object) {
            return object.id;
        }
    }
}
