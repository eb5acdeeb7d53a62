/*
 * Declares the data-binding view fields for the second bind-child step: the confirm button, the
 * child's photo, class label and name, and the bindable BindChildViewModel. The implementation
 * subclass binds these views from the view model's child info and supplies setViewModel.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.children.viewmodel.BindChildViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class ActivityBindChildStep2Binding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView classLabel;

  @NonNull
  public final TextView nameView;

  @Bindable
  public BindChildViewModel viewModel;

  /**
   * genderView, line and textView are accepted to match the layout; of these only the
   * implementation subclass keeps a gender view.
   */
  public ActivityBindChildStep2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton button, ImageView genderView, ImageView photo,
      TextView classLabel, TextView nameView, View line, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.photo = photo;
    this.classLabel = classLabel;
    this.nameView = nameView;
  }

  public abstract void setViewModel(@Nullable BindChildViewModel viewModel);
}
