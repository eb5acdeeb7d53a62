/*
 * Declares the view fields of a taker-record list row: detail, subtitle and title text views plus
 * the bindable item view model that the implementation fills. The constructor passes the binding
 * setup on to ViewDataBinding and keeps three of the views it receives.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.taker.record.TakerRecordViewModel;

public abstract class ListItemTakerRecordBinding extends ViewDataBinding {
  @Bindable
  public TakerRecordViewModel.TakerRecordItemViewModel mViewModel;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * The parameter names differ from the fields: textView1 becomes subtitleView and textView
   * becomes titleView, and the ImageView argument is not kept.
   */
  public ListItemTakerRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView textView1, TextView detailView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailView = detailView;
    this.subtitleView = textView1;
    this.titleView = textView;
  }
}
