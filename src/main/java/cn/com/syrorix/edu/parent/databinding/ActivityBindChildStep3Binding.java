/*
 * Declares the data-binding view fields for the third bind-child step: a hint, a next button, a
 * label, an input field and the bindable BindChildViewModel, held as mViewModel. An implementation
 * subclass must supply setViewModel to store the model and schedule a rebind.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.children.viewmodel.BindChildViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class ActivityBindChildStep3Binding extends ViewDataBinding {
  @NonNull
  public final TextView hintView;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final AppCompatEditText inputEdit;

  @Bindable
  public BindChildViewModel mViewModel;

  /**
   * The three text views and the line are accepted to match the layout but are not kept as fields.
   */
  public ActivityBindChildStep3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView hintView, MaterialButton nextButton, TextView labelView,
      AppCompatEditText inputEdit, TextView textView, TextView textView1, TextView textView2,
      View line) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintView = hintView;
    this.nextButton = nextButton;
    this.labelView = labelView;
    this.inputEdit = inputEdit;
  }

  /**
   * The subclass decides how setting the model marks bindings dirty and refreshes the views.
   */
  public abstract void setViewModel(@Nullable BindChildViewModel viewModel);
}
