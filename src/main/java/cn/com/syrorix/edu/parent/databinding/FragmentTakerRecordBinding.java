/*
 * Declares the base binding for a taker record layout. It holds a bindable TakerRecordViewModel
 * and eight view references (a chip, an image, a calendar, a list, three text views and a
 * divider), all handed in by the constructor's caller and fixed once set.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.syrorix.edu.parent.ui.taker.record.TakerRecordViewModel;

import com.google.android.material.chip.Chip;
import com.syrorix.edu.im.ui.IMiuiCalendar;

public abstract class FragmentTakerRecordBinding extends ViewDataBinding {
  /**
   * Not assigned here; a subclass sets it.
   */
  @Bindable
  public TakerRecordViewModel mViewModel;
  // views
  @NonNull
  public final Chip chip;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final IMiuiCalendar calendar;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView studentNameText;
  @NonNull
  public final TextView yearMonthText;
  @NonNull
  public final View divider;


  /**
   * _localFieldCount goes straight to ViewDataBinding. The views are stored in the order they are
   * declared, so callers must pass them in exactly this order.
   */
  public FragmentTakerRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Chip chip, ImageView imageView, IMiuiCalendar calendar, RecyclerView recyclerView
      , TextView titleText, TextView studentNameText, TextView yearMonthText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chip = chip;
    this.imageView = imageView;
    this.calendar = calendar;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.studentNameText = studentNameText;
    this.yearMonthText = yearMonthText;
    this.divider = divider;
  }
}
