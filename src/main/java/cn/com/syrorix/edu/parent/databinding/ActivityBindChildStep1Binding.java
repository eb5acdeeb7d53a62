/*
 * Declares the data-binding view fields for the first bind-child step: the action button, the
 * included padded edit layout and the bindable BindChildViewModel. The implementation subclass
 * fills them from the mapped views and supplies setViewModel.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.children.viewmodel.BindChildViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class ActivityBindChildStep1Binding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final LayoutPaddingEditBinding paddingEditBinding;

  @Bindable
  public BindChildViewModel viewModel;

  /**
   * The textView argument is accepted to match the layout but is not stored here.
   */
  public ActivityBindChildStep1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, LayoutPaddingEditBinding paddingEditBinding, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.paddingEditBinding = paddingEditBinding;
    // Links the included edit binding to this one as its container, which the framework uses when
    // the two bindings are run together.
    setContainedBinding(this.paddingEditBinding);
  }

  public abstract void setViewModel(@Nullable BindChildViewModel viewModel);
}
