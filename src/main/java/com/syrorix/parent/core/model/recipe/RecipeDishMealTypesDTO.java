/*
 * Serializable record that places a dish in a school's meal type on a given day, with an xh value
 * and author fields. String getters map null to "", int getters return the raw value, and setters
 * return this for chaining.
 */
package com.syrorix.parent.core.model.recipe;

import java.io.Serializable;

public class RecipeDishMealTypesDTO implements Serializable {

    /**
     * A fixed id, so that serialized instances still match while the class stays compatible.
     */
    public static final long serialVersionUID = -6726698824921167113L;

    public String id;

    public String schoolId;

    public String dishId;

    public String mealTypeId;

    /**
     * Defaults to 0 when unset, and the setter accepts any int without a range check.
     */
    public int day;

    /**
     * A plain int that defaults to 0 when never set.
     */
    public int xh;

    public String createBy;

    public String modifyBy;

    public String getId() {
        return id == null ? "" : id;
    }

    public RecipeDishMealTypesDTO setId(String id) {
        this.id = id;
        return this;
    }

    public String getSchoolId() {
        return schoolId == null ? "" : schoolId;
    }

    public RecipeDishMealTypesDTO setSchoolId(String schoolId) {
        this.schoolId = schoolId;
        return this;
    }

    public String getDishId() {
        return dishId == null ? "" : dishId;
    }

    public RecipeDishMealTypesDTO setDishId(String dishId) {
        this.dishId = dishId;
        return this;
    }

    public String getMealTypeId() {
        return mealTypeId == null ? "" : mealTypeId;
    }

    public RecipeDishMealTypesDTO setMealTypeId(String mealTypeId) {
        this.mealTypeId = mealTypeId;
        return this;
    }

    public int getDay() {
        return day;
    }

    public RecipeDishMealTypesDTO setDay(int day) {
        this.day = day;
        return this;
    }

    public int getXh() {
        return xh;
    }

    public RecipeDishMealTypesDTO setXh(int xh) {
        this.xh = xh;
        return this;
    }

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public RecipeDishMealTypesDTO setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public String getModifyBy() {
        return modifyBy == null ? "" : modifyBy;
    }

    public RecipeDishMealTypesDTO setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }
}
