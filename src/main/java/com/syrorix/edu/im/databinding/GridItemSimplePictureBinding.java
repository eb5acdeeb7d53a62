/*
 * Holds the four image views of one picture cell in an uploadable grid, along with the
 * PictureItemViewModel bound to them. The constructor stores the view references the subclass
 * passes in. The abstract setPicture is where the subclass observes the model and schedules a
 * rebind.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel;

/**
 * Binding for one picture of an uploadable picture grid (layout grid_item_simple_picture): the
 * picture, its remove button, and the retry and progress marks of its upload.
 */
public abstract class GridItemSimplePictureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView pictureView;
  @NonNull
  public final ImageView removeView;
  @NonNull
  public final ImageView retryView;
  @NonNull
  public final ImageView progressView;
  /**
   * Null until setPicture runs; getPicture returns it as stored.
   */
  @Bindable
  protected PictureItemViewModel mPicture;

  protected GridItemSimplePictureBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView pictureView,
      ImageView removeView, ImageView retryView, ImageView progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pictureView = pictureView;
    this.removeView = removeView;
    this.retryView = retryView;
    this.progressView = progressView;
  }

  public abstract void setPicture(@Nullable PictureItemViewModel picture);

  @Nullable
  public PictureItemViewModel getPicture() {
    return mPicture;
  }
}
