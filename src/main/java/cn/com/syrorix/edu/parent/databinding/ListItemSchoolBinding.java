/*
 * Base for a school row binding. It holds the name and code text views and the bindable SchoolItem
 * field, which this constructor leaves unset for an implementing class to assign.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import unnamed.SchoolItem;

public abstract class ListItemSchoolBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView codeView;

  @Bindable
  public SchoolItem mViewModel;

  public ListItemSchoolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name, TextView codeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.codeView = codeView;
  }
}
