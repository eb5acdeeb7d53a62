/*
 * Serializable like record linking an id, a dish id and its creator; getters map null to "", and
 * setters return this.
 */
package com.syrorix.parent.core.model.recipe;

import java.io.Serializable;

public class RecipeDishLikeDTO implements Serializable {

    public String id;

    public String dishId;

    public String createBy;

    /**
     * An unset id reads as "", never as null.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public RecipeDishLikeDTO setId(String id) {
        this.id = id;
        return this;
    }

    public String getDishId() {
        return dishId == null ? "" : dishId;
    }

    public RecipeDishLikeDTO setDishId(String dishId) {
        this.dishId = dishId;
        return this;
    }

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public RecipeDishLikeDTO setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }
}
