/*
 * Abstract base for the moment-like grid cell binding. It holds the likeImage view supplied by
 * GridItemMomentLikeBindingImpl and the bindable PictureItemViewModel that its setPicture assigns.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel;

public abstract class GridItemMomentLikeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView likeImage;

    @Bindable
    public PictureItemViewModel mPicture;

    public GridItemMomentLikeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView likeImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.likeImage = likeImage;
    }
}
