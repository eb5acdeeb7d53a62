/*
 * Serializable ingredient record with school, name, author and time fields, whose equality and
 * hash depend on the id alone. String getters map null to "", while the Date getters return the
 * stored value, which may be null. Setters return this so that calls can be chained.
 */
package com.syrorix.parent.core.model.recipe;

import java.io.Serializable;
import java.util.Date;

public class IngredientInfo implements Serializable {

    public static final long serialVersionUID = -6671607349762947314L;

    public String id;

    public String schoolId;

    public String name;

    public String createBy;

    public Date createTime;

    public String modifyBy;

    public Date modifyTime;

    public String getId() {
        return id == null ? "" : id;
    }

    public IngredientInfo setId(String id) {
        this.id = id;
        return this;
    }

    public String getSchoolId() {
        return schoolId == null ? "" : schoolId;
    }

    public IngredientInfo setSchoolId(String schoolId) {
        this.schoolId = schoolId;
        return this;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public IngredientInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public IngredientInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    /**
     * The Date is returned as the same object that is stored, so changing a returned Date changes
     * this record.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public IngredientInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getModifyBy() {
        return modifyBy == null ? "" : modifyBy;
    }

    public IngredientInfo setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public IngredientInfo setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IngredientInfo)) {
            return false;
        }
        IngredientInfo ingredientInfo = (IngredientInfo) o;
        // Two ingredients with the same id are equal even if their names or times differ, and one
        // with id null equals one with id "".
        return this.getId().equals(ingredientInfo.getId());
    }

    @Override
    public int hashCode() {
        // Hashes the normalized id, matching equals, so equal ingredients land in the same hash
        // bucket.
        return this.getId().hashCode();
    }
}
