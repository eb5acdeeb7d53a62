/*
 * Abstract binding for the leave receipt layout that holds only the bindable
 * LeaveReceiptEditViewModel; a concrete subclass maps the views and does the binding.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveReceiptEditViewModel;

public abstract class FragmentLeaveReceiptBinding extends ViewDataBinding {
  @Bindable
  public LeaveReceiptEditViewModel mViewModel;

  /**
   * Passes the local observable field count through to ViewDataBinding.
   */
  public FragmentLeaveReceiptBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
