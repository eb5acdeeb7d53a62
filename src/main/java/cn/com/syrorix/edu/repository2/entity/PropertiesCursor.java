package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;
import unnamed.PropertiesInfo;

/**
 * Cursor to work with {@link Properties} instances.
 */
public final class PropertiesCursor extends Cursor<Properties> {
    /**
     * Has no explicit constructor; the implicit public one serves as in the other factories.
     */
    public static final class Factory implements CursorFactory<Properties> {
        @Override
        public Cursor<Properties> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PropertiesCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public static final PropertiesInfo.PropertiesIdGetter ID_GETTER = PropertiesInfo.ID_GETTER;

    public final static int __ID_robotPmId = PropertiesInfo.robotPmId.id;
    public final static int __ID_robotUserId = PropertiesInfo.robotUserId.id;

    public PropertiesCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PropertiesInfo.INSTANCE, boxStore);
    }

    /**
     * Gets the id of the given entity.
     */
    @Override
    public final long getId(Properties entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Writes the given entity to the database by either putting a new Object into the database,
     * or updating an existing one.
     */
    @Override
    public final long put(Properties entity) {
        // With only two strings, a single call (flag 3) covers the row. A null robotPmId or
        // robotUserId is skipped through property id 0, and the returned id goes back into _id.
        long __assignedId;
        String robotPmId = entity.robotPmId;
        int robotPmId__index = robotPmId != null ? __ID_robotPmId : 0;
        String robotUserId = entity.robotUserId;
        int robotUserId__index = robotUserId != null ? __ID_robotUserId : 0;
        __assignedId = entity._id = collect313311(cursor, entity._id, 3, robotPmId__index, robotPmId, robotUserId__index, robotUserId, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        return __assignedId;
    }
}
