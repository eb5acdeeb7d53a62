/*
 * Declares the text-view field and bindable item view model for a timeline list row; the
 * implementation class supplies the binding logic. The constructor forwards setup to
 * ViewDataBinding.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.timeline.TimeLineViewModel;

public abstract class ListItemTimeLineBinding extends ViewDataBinding {
  @Bindable
  public TimeLineViewModel.TimeLineItemViewModel mViewModel;

  @NonNull
  public final TextView textView;

  /**
   * The iconView argument is accepted but only textView is stored.
   */
  public ListItemTimeLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
