/*
 * Holds one dish for a school: its name, type, remark, photo list, ingredient list, like count,
 * whether it is liked, and who created and last changed it and when. String getters turn null into
 * an empty string, the Date getters may return null, and the list getters return the stored lists
 * themselves. Unlike ClassInfo it does not override equals or hashCode, so two DishInfo objects
 * are equal only when they are the same instance.
 */
package com.syrorix.parent.core.model.recipe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

@SuppressWarnings("unused")
public class DishInfo implements Serializable {
    public static final long serialVersionUID = 2812034225622555939L;

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    /**
     * May be null until set; getModifyTime behaves the same way.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public String getDishType() {
        return dishType == null ? "" : dishType;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public ArrayList<DishIngredientInfo> getIngredients() {
        return ingredients;
    }

    /**
     * Defaults to 0 until set; it is a separate field from liked and setLiked does not change it.
     */
    public long getLikeCount() {
        return likeCount;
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

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getSchoolId() {
        return schoolId == null ? "" : schoolId;
    }

    public boolean isLiked() {
        return liked;
    }

    public String createBy;

    public Date createTime;

    public String dishType;

    public String id;

    /**
     * Starts empty so an ingredient can be added without a null check; setIngredients replaces it
     * with the caller's list, which may be null.
     */
    public ArrayList<DishIngredientInfo> ingredients = new ArrayList<>();

    public long likeCount;

    public boolean liked;

    public String modifyBy;

    public Date modifyTime;

    public String name;

    /**
     * Also starts empty; setPhotos stores the caller's list reference rather than a copy.
     */
    public ArrayList<String> photos = new ArrayList<>();

    public String remark;

    public String schoolId;

    public DishInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public DishInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public DishInfo setDishType(String dishType) {
        this.dishType = dishType;
        return this;
    }

    public DishInfo setId(String id) {
        this.id = id;
        return this;
    }

    public DishInfo setIngredients(ArrayList<DishIngredientInfo> ingredients) {
        this.ingredients = ingredients;
        return this;
    }

    public DishInfo setLikeCount(long likeCount) {
        this.likeCount = likeCount;
        return this;
    }

    public DishInfo setLiked(boolean liked) {
        this.liked = liked;
        return this;
    }

    public DishInfo setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public DishInfo setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public DishInfo setName(String name) {
        this.name = name;
        return this;
    }

    public DishInfo setPhotos(ArrayList<String> photos) {
        this.photos = photos;
        return this;
    }

    public DishInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public DishInfo setSchoolId(String schoolId) {
        this.schoolId = schoolId;
        return this;
    }
}
