/*
 * Base for a leave-request row binding. It holds the card, chip group, time and title views and
 * the bindable model field that the implementing class assigns and reads.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveItemViewModel;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

public abstract class ListItemLeaveBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView titleView;

  @Bindable
  public LeaveItemViewModel mViewModel;

  /**
   * The views arrive in the order card, chip group, time, title, and are stored after the base
   * ViewDataBinding is set up.
   */
  public ListItemLeaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, ChipGroup chipGroup, TextView timeView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.chipGroup = chipGroup;
    this.timeView = timeView;
    this.titleView = titleView;
  }
}
