/*
 * Abstract base for a class-notice list item holding three text views, a divider and the bindable
 * ClassNoticeItemViewModel; a subclass locates the views and binds the model's values into them.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.notice.viewmodel.ClassNoticeItemViewModel;

public abstract class ListItemClassNoticeBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final View divider;

  @Bindable
  public ClassNoticeItemViewModel viewModel;

  /**
   * The views arrive already located by the subclass; _localFieldCount tells the base class how
   * many observable objects that subclass watches.
   */
  public ListItemClassNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkIndicator, TextView firstText, TextView secondText, TextView thirdText,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.divider = divider;
  }
}
