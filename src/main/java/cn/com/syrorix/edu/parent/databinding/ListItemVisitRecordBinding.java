/*
 * Holds the views of one visit-history row and the item view model the row's layout reads. A
 * concrete subclass receives the row's views through the constructor and implements setViewModel,
 * which stores the model so the layout can show it.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.visit.viewmodel.VisitRecordItemViewModel;

/**
 * Binding for one row of the visit history.
 */
public abstract class ListItemVisitRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView typeView;

  @NonNull
  public final TextView visitDate;

  @NonNull
  public final TextView visitName;

  /**
   * The row's current item, or null before setViewModel runs; the layout's expressions read their
   * values from it.
   */
  @Bindable
  protected VisitRecordItemViewModel mViewModel;

  /**
   * The six views arrive already found in the row's layout, so each field is non-null and fixed
   * for the life of the binding.
   */
  protected ListItemVisitRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarView, TextView statusView, TextView timeView, TextView typeView, TextView visitDate, TextView visitName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.statusView = statusView;
    this.timeView = timeView;
    this.typeView = typeView;
    this.visitDate = visitDate;
    this.visitName = visitName;
  }

  /**
   * Null is allowed and leaves the row with no model to read from.
   */
  public abstract void setViewModel(@Nullable VisitRecordItemViewModel viewModel);
}
