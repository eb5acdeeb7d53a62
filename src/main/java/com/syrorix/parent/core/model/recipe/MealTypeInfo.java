/*
 * Holds one meal type of a school with its name, meal time, xh and audit fields, plus the list of
 * RecipeInfo entries served under it. String getters turn null into an empty string, the Date
 * getters may return null, and getDishes returns the stored list. Each list element is a
 * RecipeInfo that points to its DishInfo, so a dish's name is reached in two steps,
 * recipe.getDish().getName(), once getDish is checked for null.
 */
package com.syrorix.parent.core.model.recipe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

@SuppressWarnings("unused")
public class MealTypeInfo implements Serializable {
    public static final long serialVersionUID = -144412285275503655L;

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public ArrayList<RecipeInfo> getDishes() {
        return dishes;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public Date getMealTime() {
        return mealTime;
    }

    public String getModifyBy() {
        return modifyBy == null ? "" : modifyBy;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getSchoolId() {
        return schoolId == null ? "" : schoolId;
    }

    /**
     * Here xh is a String, unlike the int xh of DishIngredientInfo, and an unset value reads as an
     * empty string rather than 0; sorting by it compares text, so "10" comes before "9".
     */
    public String getXh() {
        return xh == null ? "" : xh;
    }

    public String createBy;

    public Date createTime;

    /**
     * Starts empty; setDishes swaps in the caller's list reference.
     */
    public ArrayList<RecipeInfo> dishes = new ArrayList<>();

    public String id;

    public Date mealTime;

    public String modifyBy;

    public Date modifyTime;

    public String name;

    public String schoolId;

    public String xh;

    public MealTypeInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public MealTypeInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public MealTypeInfo setDishes(ArrayList<RecipeInfo> dishes) {
        this.dishes = dishes;
        return this;
    }

    public MealTypeInfo setId(String id) {
        this.id = id;
        return this;
    }

    public MealTypeInfo setMealTime(Date mealTime) {
        this.mealTime = mealTime;
        return this;
    }

    public MealTypeInfo setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public MealTypeInfo setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public MealTypeInfo setName(String name) {
        this.name = name;
        return this;
    }

    public MealTypeInfo setSchoolId(String schoolId) {
        this.schoolId = schoolId;
        return this;
    }

    public MealTypeInfo setXh(String xh) {
        this.xh = xh;
        return this;
    }
}
