/*
 * Declares the class-name and detail text views that the user-class row binding writes, and the
 * bindable class model it reads. The implementation passes the two mapped views to the constructor
 * and overrides setClassModel.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.viewmodel.UserClassItemViewModel;

/**
 * Binding for one class of a user profile (layout list_item_user_class): the class name and the
 * pupils or subjects below it.
 */
public abstract class ListItemUserClassBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvClassName;
  @NonNull
  public final TextView tvClassDetail;

  /**
   * Null until setClassModel runs; each rebind reads it afresh.
   */
  @Bindable
  protected UserClassItemViewModel mClassModel;

  protected ListItemUserClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvClassName, TextView tvClassDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvClassName = tvClassName;
    this.tvClassDetail = tvClassDetail;
  }

  public abstract void setClassModel(@Nullable UserClassItemViewModel classModel);
}
