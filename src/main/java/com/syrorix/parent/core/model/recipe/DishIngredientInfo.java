/*
 * Holds one ingredient line of a dish: the ingredient's id and name, an amount with its unit, an
 * action string, an integer xh and the line's own id. String getters turn null into an empty
 * string, and the numeric fields default to zero until set.
 */
package com.syrorix.parent.core.model.recipe;

import java.io.Serializable;

@SuppressWarnings("unused")
public class DishIngredientInfo implements Serializable {
    public static final long serialVersionUID = -6671607349762947314L;

    public String getAction() {
        return action == null ? "" : action;
    }

    /**
     * A double, so fractional amounts such as 0.5 are kept; an unset amount reads as 0.0, the same
     * as an explicit zero.
     */
    public double getAmount() {
        return amount;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getIngredientId() {
        return ingredientId == null ? "" : ingredientId;
    }

    public String getIngredientName() {
        return ingredientName == null ? "" : ingredientName;
    }

    public String getUnit() {
        return unit == null ? "" : unit;
    }

    /**
     * Plain int, defaulting to 0 when never set.
     */
    public int getXh() {
        return xh;
    }

    public String action;

    public double amount;

    public String id;

    public String ingredientId;

    public String ingredientName;

    public String unit;

    public int xh;

    public DishIngredientInfo setAction(String action) {
        this.action = action;
        return this;
    }

    public DishIngredientInfo setAmount(double amount) {
        this.amount = amount;
        return this;
    }

    public DishIngredientInfo setId(String id) {
        this.id = id;
        return this;
    }

    public DishIngredientInfo setIngredientId(String ingredientId) {
        this.ingredientId = ingredientId;
        return this;
    }

    public DishIngredientInfo setIngredientName(String ingredientName) {
        this.ingredientName = ingredientName;
        return this;
    }

    public DishIngredientInfo setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    public DishIngredientInfo setXh(int xh) {
        this.xh = xh;
        return this;
    }
}
