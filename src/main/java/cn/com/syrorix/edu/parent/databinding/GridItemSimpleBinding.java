/*
 * Abstract base for the simple grid cell binding. It keeps the two images and two text views
 * passed in by GridItemSimpleBindingImpl, plus the bindable MenuItem2 that setItem assigns.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import unnamed.MenuItem2;

public abstract class GridItemSimpleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @Bindable
    public MenuItem2 mItem;

    /**
     * The parameter order (firstImage, secondImage, titleText, subtitleText) differs from the
     * field order, so callers must match it by position.
     */
    public GridItemSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView firstImage
        , ImageView secondImage
        , TextView titleText
        , TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
