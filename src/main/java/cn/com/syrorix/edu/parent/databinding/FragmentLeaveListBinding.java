/*
 * Abstract binding for the leave list layout, holding the floating action button and the bindable
 * list view model; a concrete subclass does the binding.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveListViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentLeaveListBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  /**
   * Read by the concrete binding on each pass and set through its setViewModel.
   */
  @Bindable
  public LeaveListViewModel mViewModel;

  public FragmentLeaveListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
  }
}
