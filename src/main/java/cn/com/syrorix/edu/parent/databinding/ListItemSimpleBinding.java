/*
 * Declares the view fields of a list row built from SimpleViewModel: an icon image, a spinner and
 * a title text, plus the bindable mViewModel that the implementation class fills in. The row's
 * constructor forwards the binding component, root and observable-slot count to ViewDataBinding.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.common.SimpleViewModel;

public abstract class ListItemSimpleBinding extends ViewDataBinding {
  @Bindable
  public SimpleViewModel mViewModel;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView textView;

  /**
   * The Guideline argument is accepted to fit the constructor call but is not kept in a field.
   */
  public ListItemSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ImageView imageView, Spinner spinner, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.spinner = spinner;
    this.textView = textView;
  }
}
