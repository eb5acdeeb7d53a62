/*
 * Writes News entities into ObjectBox in two native collect calls. The first, with id 0, carries
 * the id, schoolId, title and img strings. The second, with the entity's _id, carries detailUrl
 * and returns the id that is stored back into _id. No numeric values are written, so every long
 * and int slot is zero. Factory creates a cursor for each transaction handle.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import unnamed.NewsEntityInfo;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for DB entities
 */
public final class NewsCursor extends Cursor<News> {

    public static final NewsEntityInfo.NewsIdGetter idProperty = NewsEntityInfo.idGetter;
    public static final int idOffset = NewsEntityInfo.idProperty.id;
    public static final int schoolIdOffset = NewsEntityInfo.schoolIdProperty.id;
    public static final int titleOffset = NewsEntityInfo.titleProperty.id;
    public static final int imgOffset = NewsEntityInfo.imgProperty.id;
    public static final int detailUrlOffset = NewsEntityInfo.detailUrlProperty.id;

    public NewsCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        super(tx, cursorHandle, NewsEntityInfo.INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(News entity) {
        return idProperty.getId(entity);
    }

    @Override
    public final long put(News entity) {
        // 属性分两次写入，第二次返回实体 id
        int idOffset = entity.id != null ? NewsCursor.idOffset : 0;
        int schoolIdOffset = entity.schoolId != null ? NewsCursor.schoolIdOffset : 0;
        int titleOffset = entity.title != null ? NewsCursor.titleOffset : 0;
        int imgOffset = entity.img != null ? NewsCursor.imgOffset : 0;
        collect400000(cursor, 0, 1, idOffset, entity.id, schoolIdOffset, entity.schoolId, titleOffset, entity.title, imgOffset, entity.img);

        int detailUrlOffset = entity.detailUrl != null ? NewsCursor.detailUrlOffset : 0;

        long id = entity._id;

        // Only detailUrl is set here, and a 0 _id makes the store assign a new id.
        long now = collect313311(cursor, id, 2, detailUrlOffset, entity.detailUrl, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity._id = now;
        return now;
    }

    public static final class Factory implements CursorFactory<News> {
        @Override
        public Cursor<News> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new NewsCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
