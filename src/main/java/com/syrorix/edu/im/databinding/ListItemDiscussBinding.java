/*
 * Base type for the discussion row binding. It holds the title view handed in by its subclass and
 * the current DiscussItemViewModel. The subclass setter writes that view model and the getter
 * reads it back.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.syrorix.edu.im.ui.viewmodel.DiscussItemViewModel;

/**
 * Binding for one discussion of a list (layout list_item_discuss): its name; a tap opens it.
 */
public abstract class ListItemDiscussBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * The view model is null until a setter call. The subclass reads it both at bind time and when
   * the title is tapped.
   */
  @Bindable
  protected DiscussItemViewModel mDiscussItemViewModel;

  protected ListItemDiscussBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the subclass. The implementation registers the model for change tracking, marks
   * it dirty and schedules a rebind.
   */
  public abstract void setDiscussItemViewModel(@Nullable DiscussItemViewModel discussItemViewModel);

  @Nullable
  public DiscussItemViewModel getDiscussItemViewModel() {
    return mDiscussItemViewModel;
  }
}
