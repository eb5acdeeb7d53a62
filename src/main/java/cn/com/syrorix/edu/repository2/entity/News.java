/*
 * A plain stored record of one news item, with public fields.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.annotation.Entity;

/**
 * A school news item kept for the dashboard news card. id is the server's id, _id the store key.
 */
@Entity
public class News {
    public long _id;
    public String id;
    public String schoolId;
    public String title;
    public String img;
    public String detailUrl;

    /**
     * The page the item opens; it may be null when the server gave none.
     */
    public String getDetailUrl() {
        return detailUrl;
    }
}
