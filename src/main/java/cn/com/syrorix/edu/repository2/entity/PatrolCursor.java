/*
 * Writes Patrol objects into ObjectBox in two native calls, the first with the four string fields
 * and the second with areaId and the key, then attaches the store to the entity and writes pending
 * changes in its PatrolObject list.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;
import unnamed.PatrolInfo;

/**
 * Cursor to work with {@link Patrol} instances.
 */
public final class PatrolCursor extends Cursor<Patrol> {
    public static final class Factory implements CursorFactory<Patrol> {
        public Factory() {
        }

        @Override
        public Cursor<Patrol> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PatrolCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public static final PatrolInfo.PatrolIdGetter ID_GETTER = PatrolInfo.ID_GETTER;

    public final static int __ID_name = PatrolInfo.name.id;
    public final static int __ID_address = PatrolInfo.address.id;
    public final static int __ID_areaName = PatrolInfo.areaName.id;
    public final static int __ID_qrCodeId = PatrolInfo.qrCodeId.id;
    public final static int __ID_areaId = PatrolInfo.areaId.id;

    public PatrolCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PatrolInfo.INSTANCE, boxStore);
    }

    /**
     * Gets the id of the given entity.
     */
    @Override
    public final long getId(Patrol entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Attach entities to the object box instance.
     */
    public final void attachBoxStore(Patrol entity) {
        // Gives the entity the store its relations use to load and save later.
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Writes the given entity to the database by either putting a new Object into the database,
     * or updating an existing one.
     */
    @Override
    public final long put(Patrol entity) {
        // Null strings are paired with property id 0, so the store leaves them unset.
        long __assignedId;
        String name = entity.name;
        int name__index = name != null ? __ID_name : 0;
        String address = entity.address;
        int address__index = address != null ? __ID_address : 0;
        String areaName = entity.areaName;
        int areaName__index = areaName != null ? __ID_areaName : 0;
        String qrCodeId = entity.qrCodeId;
        int qrCodeId__index = qrCodeId != null ? __ID_qrCodeId : 0;
        collect400000(cursor, 0L, 1, name__index, name, address__index, address, areaName__index, areaName, qrCodeId__index, qrCodeId);
        // Flag 2 completes the put; Patrol uses id as its key, so an id of 0 gets a new one,
        // written back and returned. collect004000 carries four longs, and only areaId is filled.
        __assignedId = entity.id = collect004000(cursor, entity.id, 2, __ID_areaId, entity.areaId, 0, 0L, 0, 0L, 0, 0L);
        // Both steps run after the key is known: the ToMany needs the store and the owner's id to
        // write its links to PatrolObject rows.
        attachBoxStore(entity);
        checkApplyToManyToDb(entity.patrolObjects, PatrolObject.class);
        return __assignedId;
    }
}
