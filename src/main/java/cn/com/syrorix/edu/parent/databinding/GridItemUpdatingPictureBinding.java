/*
 * Abstract base for the updating picture cell binding. It holds the pictureImage view passed in by
 * GridItemUpdatingPictureBindingImpl and the bindable PictureItemViewModel that its setPicture
 * assigns.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel;

public abstract class GridItemUpdatingPictureBinding extends ViewDataBinding {
    @NonNull
    public final ImageView pictureImage;

    @Bindable
    public PictureItemViewModel mPicture;

    public GridItemUpdatingPictureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView pictureImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pictureImage = pictureImage;
    }
}
