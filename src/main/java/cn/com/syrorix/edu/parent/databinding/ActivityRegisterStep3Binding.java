/*
 * Declares the views and the bindable RegisterViewModel field of the third register screen, for a
 * subclass to fill. The views are a status text, a submit button, an agreement check box and two
 * edit fields.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.account.viewmodel.RegisterViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class ActivityRegisterStep3Binding extends ViewDataBinding {
  @NonNull
  public final TextView statusView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final AppCompatCheckBox agreeCheckBox;

  @NonNull
  public final AppCompatEditText mboundView2;

  @NonNull
  public final AppCompatEditText mboundView3;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final View view2;

  /**
   * Unlike the mViewModel field of the other register bindings, this one is named viewModel, so
   * code reading it must use that name.
   */
  @Bindable
  public RegisterViewModel viewModel;

  /**
   * Ten views arrive, but textView2, textView3 and loginTip are not stored. loginTip is typed
   * TextView here, while the stored view2 is a plain View.
   */
  public ActivityRegisterStep3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView statusView, MaterialButton submitButton, AppCompatCheckBox agreeCheckBox,
      AppCompatEditText mboundView2, AppCompatEditText mboundView3, TextView textView2,
      TextView textView3, TextView loginTip, TextView tv2, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusView = statusView;
    this.submitButton = submitButton;
    this.agreeCheckBox = agreeCheckBox;
    this.mboundView2 = mboundView2;
    this.mboundView3 = mboundView3;
    this.tv2 = tv2;
    this.view2 = view2;
  }

  /**
   * Setting the model is left abstract because only the subclass knows which bindings to mark
   * dirty and refresh.
   */
  public abstract void setViewModel(@Nullable RegisterViewModel viewModel);
}
