/*
 * Starts the location display screen, passing latitude, longitude and url joined by commas as one
 * string extra under "extra_data".
 */
package com.syrorix.edu.im.ui;

import android.content.Context;
import android.content.Intent;

import java.util.Locale;

public class LocationAmapDisplayActivity extends ImBaseActivity {
    public static void start(Context context, String lat, String lng, String url) {
        Intent i = new Intent(context, LocationAmapDisplayActivity.class);
        i.putExtra("extra_data", String.format(Locale.getDefault(), "%s,%s,%s", lat, lng, url));
        context.startActivity(i);
    }
}
