/*
 * Serializable ingredient line of a dish, with the ingredient reference and name, xh, unit, amount
 * and action. String getters map null to "", numeric getters return the raw value, and setters
 * return this for chaining.
 */
package com.syrorix.parent.core.model.recipe;

import java.io.Serializable;

public class DishIngredientDTO implements Serializable {

    public static final long serialVersionUID = -7825312885425684523L;

    public String id;

    public String ingredientId;

    public String ingredientName;

    /**
     * Defaults to 0 when never set.
     */
    public int xh;

    public String unit;

    /**
     * A double that defaults to 0.0 when unset, so an unset amount and an explicit zero look the
     * same.
     */
    public double amount;

    /**
     * 增删改
     */
    public String action;

    public String getId() {
        return id == null ? "" : id;
    }

    public DishIngredientDTO setId(String id) {
        this.id = id;
        return this;
    }

    public String getIngredientId() {
        return ingredientId == null ? "" : ingredientId;
    }

    public DishIngredientDTO setIngredientId(String ingredientId) {
        this.ingredientId = ingredientId;
        return this;
    }

    public String getIngredientName() {
        return ingredientName == null ? "" : ingredientName;
    }

    public DishIngredientDTO setIngredientName(String ingredientName) {
        this.ingredientName = ingredientName;
        return this;
    }

    public int getXh() {
        return xh;
    }

    public DishIngredientDTO setXh(int xh) {
        this.xh = xh;
        return this;
    }

    public String getUnit() {
        return unit == null ? "" : unit;
    }

    public DishIngredientDTO setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    public double getAmount() {
        return amount;
    }

    public DishIngredientDTO setAmount(double amount) {
        this.amount = amount;
        return this;
    }

    /**
     * An unset action reads as "", never as null.
     */
    public String getAction() {
        return action == null ? "" : action;
    }

    public DishIngredientDTO setAction(String action) {
        this.action = action;
        return this;
    }
}
