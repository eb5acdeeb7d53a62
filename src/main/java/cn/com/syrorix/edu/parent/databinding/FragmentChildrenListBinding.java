/*
 * Holds the view references and the bindable view model for a children list screen: a floating add
 * button and an included list layout. The constructor registers that include as a contained
 * binding.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.children.viewmodel.ChildrenListViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding;

public abstract class FragmentChildrenListBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final LayoutListLiveBindingBinding listBinding;

  /**
   * The subclass writes this field in setViewModel and reads it when binding and handling clicks.
   */
  @Bindable
  public ChildrenListViewModel viewModel;

  public FragmentChildrenListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addButton, LayoutListLiveBindingBinding listBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.listBinding = listBinding;
    // Registering the include here links its rebinds to this binding's cycle from construction on.
    setContainedBinding(this.listBinding);
  }
}
