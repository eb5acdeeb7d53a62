/*
 * Serializable dish type with id, name and action, whose identity is its id alone. String getters
 * map null to "", and setters return this for chaining.
 */
package com.syrorix.parent.core.model.recipe;

import java.io.Serializable;

public class DishType implements Serializable {

    public String id;

    public String name;

    /**
     * 增删改
     */
    public String action;

    public String getId() {
        return id == null ? "" : id;
    }

    public DishType setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public DishType setName(String name) {
        this.name = name;
        return this;
    }

    public String getAction() {
        return action == null ? "" : action;
    }

    public DishType setAction(String action) {
        this.action = action;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DishType)) {
            return false;
        }
        DishType dishType = (DishType) o;
        // Equality uses only getId(), so a null id and an empty id compare equal; for example, two
        // types with id null are equal whatever their names.
        return this.getId().equals(dishType.getId());
    }

    @Override
    public int hashCode() {
        // Hashes the same normalized id that equals compares, which keeps the two consistent in
        // hash sets and maps.
        return this.getId().hashCode();
    }
}
