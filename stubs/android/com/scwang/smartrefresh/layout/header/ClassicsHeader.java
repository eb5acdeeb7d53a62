package com.scwang.smartrefresh.layout.header;

/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves:
 * only the members the app calls.
 */

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The header of a {@link SmartRefreshLayout}. The layout shows the refresh indicator itself; the
 * header gives it its primary colour.
 */
public class ClassicsHeader extends View {
    private int primaryColor;
    @Nullable
    private SmartRefreshLayout owner;

    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called by the layout that takes this header in. */
    public void attachTo(SmartRefreshLayout layout) {
        owner = layout;
        if (primaryColor != 0) {
            // The header itself draws nothing here, unlike the library's, which shows an arrow and
            // text; the colour only tints the indicator's background.
            layout.setProgressBackgroundColorSchemeColor(primaryColor);
        }
    }

    public ClassicsHeader setPrimaryColor(int color) {
        primaryColor = color;
        if (owner != null) {
            owner.setProgressBackgroundColorSchemeColor(color);
        }
        return this;
    }

    public ClassicsHeader setPrimaryColorId(int colorRes) {
        return setPrimaryColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public int getPrimaryColor() {
        return primaryColor;
    }
}
