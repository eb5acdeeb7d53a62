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

/**
 * Base for the step-three binding. It exposes the name and password fields, the agreement check
 * box and the button.
 */
public abstract class ActivityRegisterStep3Binding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton btn;

  @NonNull
  public final AppCompatCheckBox agreementCheck;

  @NonNull
  public final AppCompatEditText nameEdit;

  @NonNull
  public final AppCompatEditText passwordEdit;

  @NonNull
  public final TextView hint;

  @NonNull
  public final View v2;

  @Bindable
  public RegisterViewModel mViewModel;

  /**
   * Ten views arrive, but textView2, textView3 and view2 are not stored. view2 is typed TextView
   * here, while the stored v2 is a plain View.
   */
  public ActivityRegisterStep3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, MaterialButton btn, AppCompatCheckBox agreementCheck,
      AppCompatEditText nameEdit, AppCompatEditText passwordEdit, TextView textView2,
      TextView textView3, TextView view2, TextView hint, View v2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.btn = btn;
    this.agreementCheck = agreementCheck;
    this.nameEdit = nameEdit;
    this.passwordEdit = passwordEdit;
    this.hint = hint;
    this.v2 = v2;
  }

  /**
   * Counterpart of the view-model setters in the step one and step two bindings.
   */
  public abstract void setViewModel(@Nullable RegisterViewModel viewModel);
}
