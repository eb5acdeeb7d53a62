/*
 * Writes PatrolRecord rows in two native calls, after first putting any Patrol target that still
 * needs writing. It then attaches the store and applies pending changes to the per-item record
 * list, so a new record has its key before its item links are written.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import io.objectbox.internal.CursorFactory;
import unnamed.PatrolRecordInfo;

/**
 * Cursor to work with {@link PatrolRecord} instances.
 */
public final class PatrolRecordCursor extends Cursor<PatrolRecord> {
    public static final class Factory implements CursorFactory<PatrolRecord> {
        public Factory() {
        }

        @Override
        public Cursor<PatrolRecord> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PatrolRecordCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public static final PatrolRecordInfo.PatrolRecordIdGetter ID_GETTER = PatrolRecordInfo.ID_GETTER;

    public final static int __ID_timeRange = PatrolRecordInfo.timeRange.id;
    public final static int __ID_extraDesc = PatrolRecordInfo.extraDesc.id;
    public final static int __ID_extraImagesUrlOrPath = PatrolRecordInfo.extraImagesUrlOrPath.id;
    public final static int __ID_time = PatrolRecordInfo.time.id;
    public final static int __ID_patrolId = PatrolRecordInfo.patrolId.id;
    public final static int __ID_id = PatrolRecordInfo.id.id;
    public final static int __ID_taskId = PatrolRecordInfo.taskId.id;
    public final static int __ID_patrolCacheId = PatrolRecordInfo.patrolCacheId.id;
    public final static int __ID_isCache = PatrolRecordInfo.isCache.id;

    public PatrolRecordCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PatrolRecordInfo.INSTANCE, boxStore);
    }

    /**
     * Gets the id of the given entity.
     */
    @Override
    public final long getId(PatrolRecord entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Attach entities to the object box instance.
     */
    public final void attachBoxStore(PatrolRecord entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Writes the given entity to the database by either putting a new Object into the database,
     * or updating an existing one.
     */
    @Override
    public final long put(PatrolRecord entity) {
        long __assignedId;
        // A Patrol that still needs writing is put first through its own cursor, which is closed
        // in finally, so patrolId below holds its real key.
        ToOne<Patrol> patrol = entity.patrol;
        if(patrol != null && patrol.internalRequiresPutTarget()) {
            Cursor<Patrol> targetCursor = getRelationTargetCursor(Patrol.class);
            try {
                patrol.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String timeRange = entity.timeRange;
        int timeRange__index = timeRange != null ? __ID_timeRange : 0;
        String extraDesc = entity.extraDesc;
        int extraDesc__index = extraDesc != null ? __ID_extraDesc : 0;
        String extraImagesUrlOrPath = entity.extraImagesUrlOrPath;
        int extraImagesUrlOrPath__index = extraImagesUrlOrPath != null ? __ID_extraImagesUrlOrPath : 0;
        // Opening call (flag 1) with the three strings and the id, taskId and patrolCacheId longs;
        // isCache goes into an int slot as 1 or 0. Its id argument is 0 because only the
        // completing call uses the key.
        collect313311(cursor, 0L, 1, timeRange__index, timeRange, extraDesc__index, extraDesc, extraImagesUrlOrPath__index, extraImagesUrlOrPath, 0, null, __ID_id, entity.id, __ID_taskId, entity.taskId, __ID_patrolCacheId, entity.patrolCacheId, __ID_isCache, entity.isCache ? 1 : 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Completing call (flag 2) with time and the patrol link id, keyed on _id rather than id:
        // an _id of 0 gets a fresh key, which is written back and returned, while the id field is
        // only data.
        __assignedId = entity._id = collect313311(cursor, entity._id, 2, 0, null, 0, null, 0, null, 0, null, __ID_time, entity.time, __ID_patrolId, entity.patrol.getTargetId(), 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Store first, then the list: the ToMany uses the store and the owner's new key to write
        // its links to PatrolObjectRecord rows.
        attachBoxStore(entity);
        checkApplyToManyToDb(entity.patrolObjectRecords, PatrolObjectRecord.class);
        return __assignedId;
    }
}
