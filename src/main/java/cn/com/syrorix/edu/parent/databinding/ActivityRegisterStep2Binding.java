/*
 * Declares the views and the bindable RegisterViewModel field of the second register screen, which
 * ActivityRegisterStep2BindingImpl fills and keeps up to date.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.account.viewmodel.RegisterViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class ActivityRegisterStep2Binding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btn;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView className;

  @NonNull
  public final TextView name;

  @Bindable
  public RegisterViewModel mViewModel;

  /**
   * Eight views arrive, but only btn, avatar, className and name are kept; leftImage, view and
   * textView are dropped.
   */
  public ActivityRegisterStep2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btn, ImageView leftImage, ImageView avatar, TextView className, TextView name,
      View view, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.avatar = avatar;
    this.className = className;
    this.name = name;
  }

  /**
   * The implementation stores the model in mViewModel, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable RegisterViewModel viewModel);
}
