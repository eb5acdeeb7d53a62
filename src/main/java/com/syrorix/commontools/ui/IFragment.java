/*
 * Adds a host-activity getter and a tip helper that looks up the string resource and hands it to
 * DialogHelper.showTip.
 */
package com.syrorix.commontools.ui;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import unnamed.DialogHelper;

/**
 * Base fragment of the questionnaire screens: the host activity and a short result tip.
 */
public class IFragment extends Fragment {

    /** The activity this fragment is shown in. */
    public Activity getHostActivity() {
        return getActivity();
    }

    /** Shows a short tip (icon and text) over the context's window. */
    public void showTip(Context context, int iconRes, int textRes) {
        // A null context shows no tip instead of failing on getString.
        if (context != null) {
            DialogHelper.showTip(context, iconRes, context.getString(textRes), null);
        }
    }
}
