/*
 * Serializable dish record with school, type, name, remark and author fields, plus ingredient and
 * photo lists. String getters map null to an empty string, and every setter returns this so that
 * calls can be chained. Both lists start empty, but their setters store whatever is passed, null
 * included. The list getters return the stored list itself, so callers change the dish's own list.
 */
package com.syrorix.parent.core.model.recipe;

import com.syrorix.parent.core.model.PhotoInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class DishDTO implements Serializable {

    public static final long serialVersionUID = 2812034225622555939L;

    public String id;

    public String schoolId;

    public String dishTypeId;

    public String name;

    public String remark;

    public String createBy;

    public String modifyBy;

    /**
     * Starts empty, so a new dish can be filled by adding to getIngredients();
     * setIngredients(null) replaces it with null.
     */
    public ArrayList<DishIngredientDTO> ingredients = new ArrayList<>();

    public ArrayList<PhotoInfo> photos = new ArrayList<>();

    /**
     * An unset id reads as "", so callers cannot tell a null id from an empty one.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public DishDTO setId(String id) {
        this.id = id;
        return this;
    }

    public String getSchoolId() {
        return schoolId == null ? "" : schoolId;
    }

    public DishDTO setSchoolId(String schoolId) {
        this.schoolId = schoolId;
        return this;
    }

    public String getDishTypeId() {
        return dishTypeId == null ? "" : dishTypeId;
    }

    public DishDTO setDishTypeId(String dishTypeId) {
        this.dishTypeId = dishTypeId;
        return this;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public DishDTO setName(String name) {
        this.name = name;
        return this;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public DishDTO setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public DishDTO setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public String getModifyBy() {
        return modifyBy == null ? "" : modifyBy;
    }

    public DishDTO setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public ArrayList<DishIngredientDTO> getIngredients() {
        return ingredients;
    }

    public DishDTO setIngredients(ArrayList<DishIngredientDTO> ingredients) {
        this.ingredients = ingredients;
        return this;
    }

    public ArrayList<PhotoInfo> getPhotos() {
        return photos;
    }

    public DishDTO setPhotos(ArrayList<PhotoInfo> photos) {
        this.photos = photos;
        return this;
    }
}
