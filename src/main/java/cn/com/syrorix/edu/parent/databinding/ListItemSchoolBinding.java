package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import unnamed.SchoolItem;

/**
 * Base for a school row holding code and name text views and the bound SchoolItem. The views are
 * passed in by the subclass constructor.
 */
public abstract class ListItemSchoolBinding extends ViewDataBinding {
  @NonNull
  public final TextView codeView;

  @NonNull
  public final TextView nameView;

  @Bindable
  public SchoolItem mSchoolItem;

  public ListItemSchoolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView codeView, TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeView = codeView;
    this.nameView = nameView;
  }
}
