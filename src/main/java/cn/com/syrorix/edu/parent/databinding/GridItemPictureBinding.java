/*
 * Abstract base for the two-image picture cell binding. It stores the leftImage and rightImage
 * views passed in by GridItemPictureBindingImpl and the bindable PictureItemViewModel that its
 * setPicture assigns.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel;

public abstract class GridItemPictureBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @Bindable
    public PictureItemViewModel mPicture;

    public GridItemPictureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView leftImage
        , ImageView rightImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }
}
