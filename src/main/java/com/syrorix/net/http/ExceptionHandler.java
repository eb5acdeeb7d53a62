/*
 * Maps a Throwable to a user-facing Chinese message by testing its type in a fixed order, falling
 * back to the throwable's own message.
 */
package com.syrorix.net.http;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a failed request into the text the parent module shows: the HTTP status for a refused
 * request, a network message when the server can't be reached, else the error's own message.
 */
public class ExceptionHandler {

    public static String handle(Throwable e) {
        // The timeout, connect and unknown-host exceptions are all IOExceptions, so they must be
        // tested before the IOException branch, or they would get its generic text.
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            // 401, 403 and 404 each get their own message; 500 and above share one that shows the
            // code, e.g. 502 gives "服务器错误(502)".
            if (code == 401) {
                return "登录已过期，请重新登录";
            } else if (code == 403) {
                return "没有权限";
            } else if (code == 404) {
                return "请求的资源不存在";
            } else if (code >= 500) {
                return "服务器错误(" + code + ")";
            }
            // Any other status, e.g. 400, falls through to the generic message with the code.
            return "请求失败(" + code + ")";
        } else if (e instanceof SocketTimeoutException) {
            return "网络连接超时";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        } else if (e instanceof JsonParseException) {
            return "数据解析错误";
        } else if (e instanceof IOException) {
            return "网络异常";
        }
        // This can be null for a throwable without a message.
        return e.getMessage();
    }
}
