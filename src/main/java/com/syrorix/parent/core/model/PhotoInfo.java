/*
 * Serializable photo record of action, id and url with chainable setters. Each getter returns an
 * empty string when its field is null, although the public fields themselves can still hold null.
 */
package com.syrorix.parent.core.model;

import java.io.Serializable;

public class PhotoInfo implements Serializable{

    /**
     * A fixed value keeps previously serialized instances readable after the class changes.
     */
    public static final long serialVersionUID = 1419744973200727898L;

    public String action;
    public String id;
    public String url;

    public String getAction() {
        return action==null?"":action;
    }

    public PhotoInfo setAction(String action) {
        this.action = action;
        return this;
    }

    public String getId() {

        return id==null?"":id;
    }

    public PhotoInfo setId(String id) {
        this.id = id;
        return this;
    }

    public String getUrl() {

        return url==null?"":url;
    }

    public PhotoInfo setUrl(String url) {
        this.url = url;
        return this;
    }
}
