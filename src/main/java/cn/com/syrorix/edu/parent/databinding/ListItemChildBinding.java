/*
 * Gives one children-list row typed access to its images and text views, and holds that row's
 * ChildItemViewModel. The constructor stores the six views in final fields, and setViewModel
 * supplies the per-row model that the layout reads. mViewModel is null until then.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.children.viewmodel.ChildItemViewModel;

/**
 * Binding for one row of the children list: avatar, name, profile id and the row's actions.
 */
public abstract class ListItemChildBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView selectedImage;

  /**
   * confirmButton is a TextView, so it takes click listeners like any View but is not typed as a
   * Button.
   */
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView profileIdText;

  @Bindable
  protected ChildItemViewModel mViewModel;

  /**
   * Six views follow the base arguments by position: three ImageView, then three TextView.
   */
  protected ListItemChildBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarImage, ImageView deleteImage, ImageView selectedImage, TextView confirmButton, TextView titleText, TextView profileIdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.deleteImage = deleteImage;
    this.selectedImage = selectedImage;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.profileIdText = profileIdText;
  }

  public abstract void setViewModel(@Nullable ChildItemViewModel viewModel);
}
