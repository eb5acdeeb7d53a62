/*
 * A Gson-filled holder with read-only getters. Fields absent from the JSON stay 0 or null, so
 * total is 0 for answers that are not list pages.
 */
package com.syrorix.net.model;

/**
 * The server's answer as the parent module reads it: ret (200 on success, 500 on a refusal), msg,
 * the data, and for a page of a list the total count of the whole list.
 */
public class Result<T> {
    private int ret;
    private String msg;
    private T data;
    private int total;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
