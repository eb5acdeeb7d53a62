/*
 * Mutable message object carrying tag, action, an untyped data payload and delId, built through
 * chainable setters. The string getters return an empty string for null. ACTION_SELECT and
 * ACTION_REFRESH are the two action values defined here.
 */
package com.syrorix.parent.core.model;

public class RxBusPostInfo {
    public static final String ACTION_SELECT = "ACTION_SELECT";
    public static final String ACTION_REFRESH = "ACTION_REFRESH";



    public String tag = "";
    public String action = "";
    public Object data = null;
    public String delId = "";

    public String getTag() {
        return tag == null ? "" : tag;
    }

    public RxBusPostInfo setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getAction() {
        return action == null ? "" : action;
    }

    public RxBusPostInfo setAction(String action) {
        this.action = action;
        return this;
    }

    public String getDelId() {
        return delId == null ? "" : delId;
    }

    public RxBusPostInfo setDelId(String delId) {
        this.delId = delId;
        return this;
    }

    /**
     * The unchecked cast infers T from the call site. A mismatched type therefore fails with a
     * ClassCastException where the result is used, not inside this method.
     */
    public <T> T getData() {
        return (T) data;
    }

    public RxBusPostInfo setData(Object data) {
        this.data = data;
        return this;
    }
}
