/*
 * Abstract base for a choice row holding a chip group, a title text and the bindable
 * EditViewModel; a generated subclass supplies setViewModel and writes the model's values into the
 * views.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.common.EditViewModel;

import com.google.android.material.chip.ChipGroup;

public abstract class LayoutPaddingChoiceBinding extends ViewDataBinding {
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final TextView titleText;

  @Bindable
  public EditViewModel mViewModel;

  /**
   * The views arrive already located; _localFieldCount tells the base class how many observable
   * objects the subclass watches.
   */
  public LayoutPaddingChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup chipGroup, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipGroup = chipGroup;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable EditViewModel viewModel);
}
