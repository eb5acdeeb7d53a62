/*
 * Base for a parent-relation row binding; it keeps no view fields, only the bindable model field
 * that the implementing class sets.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.account.viewmodel.RelationItemViewModel;

public abstract class ListItemParentRelationBinding extends ViewDataBinding {
  @Bindable
  public RelationItemViewModel mViewModel;

  public ListItemParentRelationBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
