/*
 * Writes PatrolObjectRecord rows. It first puts any PatrolRecord or PatrolObject target that still
 * needs writing, so both link ids are real keys, then writes the strings, the two link ids and the
 * pass flag in one native call and attaches the store.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import io.objectbox.internal.CursorFactory;
import unnamed.PatrolObjectRecordInfo;

/**
 * Cursor to work with {@link PatrolObjectRecord} instances.
 */
public final class PatrolObjectRecordCursor extends Cursor<PatrolObjectRecord> {
    public static final class Factory implements CursorFactory<PatrolObjectRecord> {
        public Factory() {
        }

        @Override
        public Cursor<PatrolObjectRecord> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PatrolObjectRecordCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public static final PatrolObjectRecordInfo.PatrolObjectRecordIdGetter ID_GETTER = PatrolObjectRecordInfo.ID_GETTER;

    public final static int __ID_desc = PatrolObjectRecordInfo.desc.id;
    public final static int __ID_imagesUrlOrPath = PatrolObjectRecordInfo.imagesUrlOrPath.id;
    public final static int __ID_patrolRecordId = PatrolObjectRecordInfo.patrolRecordId.id;
    public final static int __ID_patrolObjectId = PatrolObjectRecordInfo.patrolObjectId.id;
    public final static int __ID_isOk = PatrolObjectRecordInfo.isOk.id;

    public PatrolObjectRecordCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PatrolObjectRecordInfo.INSTANCE, boxStore);
    }

    /**
     * Gets the id of the given entity.
     */
    @Override
    public final long getId(PatrolObjectRecord entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Attach entities to the object box instance.
     */
    public final void attachBoxStore(PatrolObjectRecord entity) {
        // Gives the entity the store so both links can load their targets later.
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Writes the given entity to the database by either putting a new Object into the database,
     * or updating an existing one.
     */
    @Override
    public final long put(PatrolObjectRecord entity) {
        long __assignedId;
        // A PatrolRecord target that still needs writing is put first; if it is new, this gives it
        // the key that getTargetId returns below. Its cursor is closed in finally whether or not
        // the put succeeds.
        ToOne<PatrolRecord> patrolRecord = entity.patrolRecord;
        if(patrolRecord != null && patrolRecord.internalRequiresPutTarget()) {
            Cursor<PatrolRecord> targetCursor = getRelationTargetCursor(PatrolRecord.class);
            try {
                patrolRecord.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        // Same step for the checked PatrolObject, using its own target cursor.
        ToOne<PatrolObject> patrolObject = entity.patrolObject;
        if(patrolObject != null && patrolObject.internalRequiresPutTarget()) {
            Cursor<PatrolObject> targetCursor = getRelationTargetCursor(PatrolObject.class);
            try {
                patrolObject.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String desc = entity.desc;
        // Null strings get property id 0 and are left unset by the store.
        int desc__index = desc != null ? __ID_desc : 0;
        String imagesUrlOrPath = entity.imagesUrlOrPath;
        int imagesUrlOrPath__index = imagesUrlOrPath != null ? PatrolObjectRecordCursor.__ID_imagesUrlOrPath : 0;
        // Flag 3 writes everything in one call: two strings, then patrolRecordId, patrolObjectId
        // and isOk (1L for true, 0L for false) in the three long slots. An id of 0 receives a new
        // key, which is assigned to the entity and returned.
        __assignedId = entity.id = collect313311(cursor, entity.id, 3, desc__index, desc, imagesUrlOrPath__index, imagesUrlOrPath, 0, null, 0, null, __ID_patrolRecordId, entity.patrolRecord.getTargetId(), __ID_patrolObjectId, entity.patrolObject.getTargetId(), __ID_isOk, entity.isOk ? 1L : 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        attachBoxStore(entity);
        return __assignedId;
    }
}
