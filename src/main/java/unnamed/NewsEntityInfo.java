/*
 * Describes to ObjectBox how News rows are stored: six properties, the cursor factory and the id
 * getter. All are built once as static fields in textual order, and the getters hand them out
 * unchanged.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.entity.News;
import cn.com.syrorix.edu.repository2.entity.NewsCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox entity metadata for News, a school news item.
 */
public final class NewsEntityInfo implements EntityInfo<News> {

    public static final Class<News> entityClass = News.class;

    public static final CursorFactory<News> cursorFactory = new NewsCursor.Factory();

    public static final NewsIdGetter idGetter = new NewsIdGetter();

    /**
     * Stays above the Property fields, which pass it while the class initializes.
     */
    public final static NewsEntityInfo INSTANCE = new NewsEntityInfo();

    /**
     * The long _id is the ObjectBox key. The string id below is an ordinary stored property and is
     * not used as the key.
     */
    public final static Property<News> _idProperty = new Property<>(INSTANCE, 0, 1, long.class, "_id", true, "_id");
    public final static Property<News> idProperty = new Property<>(INSTANCE, 1, 2, String.class, "id");
    public final static Property<News> schoolIdProperty = new Property<>(INSTANCE, 2, 3, String.class, "schoolId");
    public final static Property<News> titleProperty = new Property<>(INSTANCE, 3, 4, String.class, "title");
    public final static Property<News> imgProperty = new Property<>(INSTANCE, 4, 5, String.class, "img");
    public final static Property<News> detailUrlProperty = new Property<>(INSTANCE, 5, 6, String.class, "detailUrl");

    /**
     * Positions 0 to 5 match each property's second constructor argument, and here the model ids 1
     * to 6 happen to follow the same order.
     */
    public final static Property<News>[] allProperties = new Property[]{
            _idProperty,
            idProperty,
            schoolIdProperty,
            titleProperty,
            imgProperty,
            detailUrlProperty
    };

    @Override
    public Property<News>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<News> getIdProperty() {
        // Returns _idProperty, not idProperty, because the key is the long field, which
        // NewsIdGetter also reads.
        return _idProperty;
    }

    @Override
    public Class<News> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "News";
    }

    @Override
    public int getEntityId() {
        // The entity id of News in the store's model.
        return 18;
    }

    @Override
    public String getDbName() {
        return "News";
    }

    @Override
    public CursorFactory<News> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<News> getIdGetter() {
        return idGetter;
    }

    /**
     * Reads the id straight from the entity's _id field.
     */
    public static final class NewsIdGetter implements io.objectbox.internal.IdGetter<News> {
        @Override
        public long getId(News object) {
            // Returns _id, so 0 marks a news row that has not been put yet.
            return object._id;
        }
    }
}
