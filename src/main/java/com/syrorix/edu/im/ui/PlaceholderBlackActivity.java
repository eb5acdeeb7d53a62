/*
 * A placeholder host activity that ignores any requested orientation and always asks for the
 * unspecified orientation instead.
 */
package com.syrorix.edu.im.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syrorix.commontools.ui.PlaceholderActivity;

public class PlaceholderBlackActivity extends PlaceholderActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // The argument is discarded, so no caller can lock the orientation of this activity.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
