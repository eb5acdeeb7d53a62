/*
 * Ties one DishInfo to a day and a meal type, given by id and name. String getters turn null into
 * an empty string; getDay and getDish return the stored objects, which stay null until set.
 */
package com.syrorix.parent.core.model.recipe;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("unused")
public class RecipeInfo implements Serializable {
    public static final long serialVersionUID = -663898008161283463L;

    public Date getDay() {
        return day;
    }

    public Date day;

    public DishInfo getDish() {
        return dish;
    }

    public DishInfo dish;

    public String getId() {
        return id == null ? "" : id;
    }

    public String id;

    public String getMealTypeId() {
        return mealTypeId == null ? "" : mealTypeId;
    }

    public String mealTypeId;

    public String getMealTypeName() {
        return mealTypeName == null ? "" : mealTypeName;
    }

    public String mealTypeName;

    public RecipeInfo setDay(Date day) {
        this.day = day;
        return this;
    }

    /**
     * Stores the given DishInfo by reference, so later changes to that dish show through this
     * entry.
     */
    public RecipeInfo setDish(DishInfo dish) {
        this.dish = dish;
        return this;
    }

    public RecipeInfo setId(String id) {
        this.id = id;
        return this;
    }

    public RecipeInfo setMealTypeId(String mealTypeId) {
        this.mealTypeId = mealTypeId;
        return this;
    }

    public RecipeInfo setMealTypeName(String mealTypeName) {
        this.mealTypeName = mealTypeName;
        return this;
    }
}
