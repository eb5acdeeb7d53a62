/*
 * Stand-in for SDKInitializer of the Baidu map SDK, which no package registry serves. The real one
 * loads the SDK's native engine; this stand-in has none to load and only records the context.
 */
package com.baidu.mapapi;

import android.content.Context;

/** Readies the map SDK for the application. */
public class SDKInitializer {
    private static Context context;

    public static void initialize(Context applicationContext) {
        context = applicationContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
