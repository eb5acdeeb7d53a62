/*
 * Writes PatrolObject rows in a single native call, after first saving any unsaved Patrol the
 * to-one link points at, so the stored patrolId is a real key; the boolean goes into a long slot
 * as 1 or 0.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import io.objectbox.internal.CursorFactory;
import unnamed.PatrolObjectInfo;

/**
 * Cursor to work with {@link PatrolObject} instances.
 */
public final class PatrolObjectCursor extends Cursor<PatrolObject> {
    public static final class Factory implements CursorFactory<PatrolObject> {
        public Factory() {
        }

        @Override
        public Cursor<PatrolObject> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PatrolObjectCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public static final PatrolObjectInfo.PatrolObjectIdGetter ID_GETTER = PatrolObjectInfo.ID_GETTER;

    public final static int __ID_name = PatrolObjectInfo.name.id;
    public final static int __ID_desc = PatrolObjectInfo.desc.id;
    public final static int __ID_imgForce = PatrolObjectInfo.imgForce.id;
    public final static int __ID_lastUpdateTime = PatrolObjectInfo.lastUpdateTime.id;
    public final static int __ID_patrolId = PatrolObjectInfo.patrolId.id;

    public PatrolObjectCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PatrolObjectInfo.INSTANCE, boxStore);
    }

    /**
     * Gets the id of the given entity.
     */
    @Override
    public final long getId(PatrolObject entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Attach entities to the object box instance.
     */
    public final void attachBoxStore(PatrolObject entity) {
        // Sets the store on the entity so its ToOne can resolve the Patrol later.
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Writes the given entity to the database by either putting a new Object into the database,
     * or updating an existing one.
     */
    @Override
    public final long put(PatrolObject entity) {
        long __assignedId;
        // If the link holds a Patrol that still needs writing, it is put now through a cursor for
        // Patrol, so getTargetId below returns the assigned id instead of 0.
        ToOne<Patrol> patrol = entity.patrol;
        if(patrol != null && patrol.internalRequiresPutTarget()) {
            Cursor<Patrol> targetCursor = getRelationTargetCursor(Patrol.class);
            try {
                patrol.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String name = entity.name;
        int name__index = name != null ? __ID_name : 0;
        String desc = entity.desc;
        int desc__index = desc != null ? __ID_desc : 0;
        // Flag 3 both opens and completes the put in one call. The strings fill the first two
        // slots; lastUpdateTime, patrolId and imgForce fill the three long slots, with true as 1L
        // and false as 0L. An id of 0 gets a new key, which is written back and returned.
        __assignedId = entity.id = collect313311(cursor, entity.id, 3, name__index, name, desc__index, desc, 0, null, 0, null, __ID_lastUpdateTime, entity.lastUpdateTime, __ID_patrolId, entity.patrol.getTargetId(), __ID_imgForce, entity.imgForce ? 1L : 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        attachBoxStore(entity);
        return __assignedId;
    }
}
