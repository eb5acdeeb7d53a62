package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the location picker (layout activity_location_find). It binds no values yet: the
 * screens that show it fill it in.
 */
public abstract class ActivityLocationFindBinding extends ViewDataBinding {
  @NonNull
  public final View locateButton;

  @NonNull
  public final ImageView centerMarker;

  protected ActivityLocationFindBinding(Object _bindingComponent, View _root, int _localFieldCount, View locateButton, ImageView centerMarker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locateButton = locateButton;
    this.centerMarker = centerMarker;
  }
}
