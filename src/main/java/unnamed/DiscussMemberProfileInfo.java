/*
 * Holds ObjectBox metadata for the DiscussMemberProfile entity: its seven properties, the cursor
 * factory, the id getter, and two to-one relations to UserProfile and DiscussProfile. Every
 * Property and RelationInfo is built with the shared INSTANCE. The interface methods return these
 * static objects, so all callers share one set of metadata objects.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.entity.DiscussMemberProfile;
import cn.com.syrorix.edu.repository2.entity.DiscussMemberProfileCursor;
import cn.com.syrorix.edu.repository2.entity.DiscussProfile;
import cn.com.syrorix.edu.repository2.entity.GsonDiscussEntityConverter;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * 讨论参与者关联表
 */
public final class DiscussMemberProfileInfo implements EntityInfo<DiscussMemberProfile> {

    public static final Class<DiscussMemberProfile> entityClass = DiscussMemberProfile.class;

    public static final CursorFactory<DiscussMemberProfile> cursorFactory = new DiscussMemberProfileCursor.Factory();

    /**
     * One shared IdGetter is reused for every lookup.
     */
    public static final IdGetter idGetter = new IdGetter();

    /**
     * Must stay above the Property fields, because Java initializes static fields in textual order
     * and rejects forward use of INSTANCE by simple name.
     */
    public final static DiscussMemberProfileInfo INSTANCE = new DiscussMemberProfileInfo();

    /**
     * The two int arguments are the ordinal (position in allProperties) and the property id; they
     * differ for some fields, for example extra has ordinal 3 but id 9.
     */
    public final static Property<DiscussMemberProfile> idProperty = new Property<>(INSTANCE, 0, 1, long.class, "_id", true, "_id");
    public final static Property<DiscussMemberProfile> discussIdProperty = new Property<>(INSTANCE, 1, 2, String.class, "discussId");
    public final static Property<DiscussMemberProfile> nickInDiscussProperty = new Property<>(INSTANCE, 2, 3, String.class, "nickInDiscuss");
    /**
     * Stored as a String column and converted to and from DiscussExtra by
     * GsonDiscussEntityConverter whenever the entity is read or written.
     */
    public final static Property<DiscussMemberProfile> extraProperty = new Property<>(INSTANCE, 3, 9, String.class, "extra", false, "extra", GsonDiscussEntityConverter.class, DiscussExtra.class);
    public final static Property<DiscussMemberProfile> modifiedTimeProperty = new Property<>(INSTANCE, 4, 6, long.class, "modifiedTime");
    /**
     * Holds the id of the related UserProfile and is the key used by userProfileRelation below.
     */
    public final static Property<DiscussMemberProfile> userProfileIdProperty = new Property<>(INSTANCE, 5, 5, long.class, "userProfileId", true);
    public final static Property<DiscussMemberProfile> discussProfileIdProperty = new Property<>(INSTANCE, 6, 7, long.class, "discussProfileId", true);


    /**
     * Array order must match each property's ordinal (0 to 6), because the ordinal is the
     * property's index here.
     */
    public final static Property<DiscussMemberProfile>[] allProperties = new Property[]{
            idProperty,
            discussIdProperty,
            nickInDiscussProperty,
            extraProperty,
            modifiedTimeProperty,
            userProfileIdProperty,
            discussProfileIdProperty
    };

    /**
     * Links through userProfileIdProperty; the getter hands ObjectBox the entity's own ToOne field
     * so it can read or set the target.
     */
    public final static RelationInfo<DiscussMemberProfile, UserProfile> userProfileRelation
            = new RelationInfo<>(INSTANCE, UserProfileProperties.INSTANCE,
            userProfileIdProperty, new ToOneGetter<DiscussMemberProfile>() {

        @Override
        public ToOne<UserProfile> getToOne(DiscussMemberProfile callback) {
            return callback.userProfile;
        }
    });
    /**
     * Same pattern as userProfileRelation, keyed by discussProfileIdProperty and targeting
     * DiscussProfileEntityInfo.
     */
    public final static RelationInfo<DiscussMemberProfile, DiscussProfile> discussProfileRelation
            = new RelationInfo<>(INSTANCE, DiscussProfileEntityInfo.INSTANCE,
            discussProfileIdProperty, new ToOneGetter<DiscussMemberProfile>() {

        @Override
        public ToOne<DiscussProfile> getToOne(DiscussMemberProfile callback) {
            return callback.discussProfile;
        }
    });

    @Override
    public Property<DiscussMemberProfile>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<DiscussMemberProfile> getIdProperty() {
        return idProperty;
    }

    @Override
    public Class<DiscussMemberProfile> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "DiscussMemberProfile";
    }

    /**
     * This entity id, together with the property ids above, identifies the entity in the model.
     */
    @Override
    public int getEntityId() {
        return 1;
    }

    @Override
    public String getDbName() {
        return "DiscussMemberProfile";
    }

    @Override
    public CursorFactory<DiscussMemberProfile> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<DiscussMemberProfile> getIdGetter() {
        return idGetter;
    }


    public static final class IdGetter implements io.objectbox.internal.IdGetter<DiscussMemberProfile> {
        @Override
        public long getId(DiscussMemberProfile object) {
            // Reads the _id field directly instead of calling a method on the entity.
            return object._id;
        }
    }


}
