/*
 * Writes MyProfile entities into ObjectBox with two native collect calls of four strings each. The
 * first, with entity id 0, carries userId, both passwords and the WeChat open id. The second, with
 * the entity's _id, carries permissions, agreement version, ID number and car number, and its
 * return value is copied into _id. Apart from _id the entity holds no numeric fields, so both
 * calls use only string slots. Factory creates a cursor for each transaction handle.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import unnamed.MyProfileEntityInfo;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for DB entities
 */
public final class MyProfileCursor extends Cursor<MyProfile> {

    public static final MyProfileEntityInfo.MyProfileIdGetter idProperty = MyProfileEntityInfo.idGetter;
    public static final int userIdOffset = MyProfileEntityInfo.userIdProperty.id;
    public static final int pmPasswordOffset = MyProfileEntityInfo.pmPasswordProperty.id;
    public static final int accountPasswordOffset = MyProfileEntityInfo.accountPasswordProperty.id;
    public static final int weChatOpenIdOffset = MyProfileEntityInfo.weChatOpenIdProperty.id;
    public static final int permissionsOffset = MyProfileEntityInfo.permissionsProperty.id;
    public static final int agreementVersionOffset = MyProfileEntityInfo.agreementVersionProperty.id;
    public static final int chinaIdOffset = MyProfileEntityInfo.chinaIdProperty.id;
    public static final int carNoOffset = MyProfileEntityInfo.carNoProperty.id;

    public MyProfileCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        super(tx, cursorHandle, MyProfileEntityInfo.INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(MyProfile entity) {
        return idProperty.getId(entity);
    }

    @Override
    public final long put(MyProfile entity) {
        // 属性分两次写入，第二次返回实体 id
        int userIdOffset = entity.getUserId() != null ? MyProfileCursor.userIdOffset : 0;
        int pmPasswordOffset = entity.getPmPassword() != null ? MyProfileCursor.pmPasswordOffset : 0;
        int accountPasswordOffset = entity.getAccountPassword() != null ? MyProfileCursor.accountPasswordOffset : 0;
        int weChatOpenIdOffset = entity.getWeChatOpenId() != null ? MyProfileCursor.weChatOpenIdOffset : 0;
        // Its return value is ignored, because the row is completed by the second call.
        collect400000(cursor, 0, 1, userIdOffset, entity.getUserId(), pmPasswordOffset, entity.getPmPassword(), accountPasswordOffset, entity.getAccountPassword(), weChatOpenIdOffset, entity.getWeChatOpenId());

        int permissionsOffset = entity.getPermissions() != null ? MyProfileCursor.permissionsOffset : 0;
        int agreementVersionOffset = entity.getAgreementVersion() != null ? MyProfileCursor.agreementVersionOffset : 0;
        int chinaIdOffset = entity.getChinaId() != null ? MyProfileCursor.chinaIdOffset : 0;
        int carNoOffset = entity.getCarNo() != null ? MyProfileCursor.carNoOffset : 0;
        long id = entity._id;

        // A 0 _id makes the store assign a new id; writing it back makes the next put update this
        // row.
        long now = collect400000(cursor, id, 2, permissionsOffset, entity.getPermissions(), agreementVersionOffset, entity.getAgreementVersion(), chinaIdOffset, entity.getChinaId(), carNoOffset, entity.getCarNo());
        entity._id = now;
        return now;
    }

    public static final class Factory implements CursorFactory<MyProfile> {
        @Override
        public Cursor<MyProfile> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new MyProfileCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
