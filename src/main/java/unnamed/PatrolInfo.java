/*
 * Describes to ObjectBox how Patrol rows are stored and how each Patrol links to its
 * PatrolObjects. Unlike the other entity infos, the key property is named id rather than _id. The
 * to-many relation is a backlink: ObjectBox finds a patrol's objects through
 * PatrolObjectInfo.patrolId, the ToOne in each object, rather than through a list stored in the
 * patrol row.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.entity.Patrol;
import cn.com.syrorix.edu.repository2.entity.PatrolCursor;
import cn.com.syrorix.edu.repository2.entity.PatrolObject;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * ObjectBox entity metadata for Patrol, a patrol place and its objects.
 */
public final class PatrolInfo implements EntityInfo<Patrol> {

    public static final Class<Patrol> entityClass = Patrol.class;

    public static final CursorFactory<Patrol> cursorFactory = new PatrolCursor.Factory();

    public static final PatrolIdGetter ID_GETTER = new PatrolIdGetter();

    /**
     * Stays above the Property and RelationInfo fields, which pass it while the class initializes.
     */
    public final static PatrolInfo INSTANCE = new PatrolInfo();

    /**
     * The key property is named "id" and has model id 2, not 1. getIdProperty and PatrolIdGetter
     * both use this field.
     */
    public final static Property<Patrol> id = new Property<>(INSTANCE, 0, 2, long.class, "id", true, "id");
    public final static Property<Patrol> name = new Property<>(INSTANCE, 1, 3, String.class, "name");
    public final static Property<Patrol> address = new Property<>(INSTANCE, 2, 4, String.class, "address");
    /**
     * A primitive long, so a patrol without an area reads 0, not null.
     */
    public final static Property<Patrol> areaId = new Property<>(INSTANCE, 3, 5, long.class, "areaId");
    public final static Property<Patrol> areaName = new Property<>(INSTANCE, 4, 6, String.class, "areaName");
    public final static Property<Patrol> qrCodeId = new Property<>(INSTANCE, 5, 7, String.class, "qrCodeId");

    /**
     * Holds only the plain properties; the relation is kept separately in patrolObjects.
     */
    public final static Property<Patrol>[] allProperties = new Property[]{
            id,
            name,
            address,
            areaId,
            areaName,
            qrCodeId
    };

    /**
     * Built after INSTANCE, and it uses PatrolObjectInfo.INSTANCE and patrolId, so loading this
     * class also initialises PatrolObjectInfo.
     */
    public final static RelationInfo<Patrol, PatrolObject> patrolObjects
            = new RelationInfo<>(INSTANCE, PatrolObjectInfo.INSTANCE, new ToManyGetter<Patrol>() {

        @Override
        public List<PatrolObject> getToMany(Patrol entity) {
            // Gives ObjectBox the patrol's own list field as the patrol side of the relation.
            return entity.patrolObjects;
        }
    }, PatrolObjectInfo.patrolId, new ToOneGetter<PatrolObject>() {

        @Override
        public ToOne<Patrol> getToOne(PatrolObject entity) {
            // The link back is the ToOne field in PatrolObject whose target id patrolId stores.
            return entity.patrol;
        }
    });

    @Override
    public Property<Patrol>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<Patrol> getIdProperty() {
        return id;
    }

    @Override
    public Class<Patrol> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "Patrol";
    }

    @Override
    public int getEntityId() {
        // The entity id of Patrol in the store's model.
        return 10;
    }

    @Override
    public String getDbName() {
        return "Patrol";
    }

    @Override
    public CursorFactory<Patrol> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<Patrol> getIdGetter() {
        return ID_GETTER;
    }

    /**
     * Reads the id straight from the entity's id field.
     */
    public static final class PatrolIdGetter implements io.objectbox.internal.IdGetter<Patrol> {
        @Override
        public long getId(Patrol object) {
            return object.id;
        }
    }
}
