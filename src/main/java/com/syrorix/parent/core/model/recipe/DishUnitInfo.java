/*
 * Serializable id and name pair for a unit; null strings read as "", and setters return this.
 */
package com.syrorix.parent.core.model.recipe;

import java.io.Serializable;

public class DishUnitInfo implements Serializable {

    public static final long serialVersionUID = -8806555185054850053L;

    public String id;

    public String name;

    /**
     * An unset id reads as "", never as null.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public DishUnitInfo setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public DishUnitInfo setName(String name) {
        this.name = name;
        return this;
    }
}
