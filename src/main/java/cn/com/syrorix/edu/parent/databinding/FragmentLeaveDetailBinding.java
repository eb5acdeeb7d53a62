/*
 * Gives the leave detail page typed access to its views, the included photo grid and the
 * LeaveDetailViewModel. The constructor stores every view in a final field and registers the grid
 * include as contained, so the include's rebind requests go through this binding. Screen code
 * reads fields such as the two buttons to attach actions, and calls setVm to supply the model. mVm
 * is null until then.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveDetailViewModel;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding;

/**
 * Binding for the leave detail page: pupil, type, days, reason and reply, the photo grid
 * include and the cancel and edit buttons.
 */
public abstract class FragmentLeaveDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button editButton;

  @NonNull
  public final ChipGroup dateChipGroup;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final TextView replySendView;

  /**
   * Typed as TextView, so only TextView methods are reachable without a cast.
   */
  @NonNull
  public final TextView replyInputEt;

  @NonNull
  public final TextView replyLabel;

  @NonNull
  public final TextView daysText;

  @NonNull
  public final LinearLayout replyContaierInputVl;

  @Nullable
  public final LayoutGridLiveBindingBinding gridBinding;

  /**
   * guideline1, guideline2 and replyLayout are plain View, so anything beyond View methods needs a
   * cast.
   */
  @NonNull
  public final View guideline1;

  @NonNull
  public final View guideline2;

  @NonNull
  public final View replyLayout;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final TextView dividerBtn;

  @NonNull
  public final TextView leaveTypeText;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final TextView studentNameText;

  @NonNull
  public final MaterialCardView statusCard;

  /**
   * Named mVm, and its setter is setVm rather than setViewModel, so code written against the other
   * bindings must use this name.
   */
  @Bindable
  protected LeaveDetailViewModel mVm;

  /**
   * Twenty arguments follow the base three and are matched by position. The include sits between
   * the LinearLayout and guideline1.
   */
  protected FragmentLeaveDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, Button cancelButton, Button editButton, ChipGroup dateChipGroup, TextView reasonText, ImageView photoImage, TextView replySendView, TextView replyInputEt, TextView replyLabel, TextView daysText, LinearLayout replyContaierInputVl, LayoutGridLiveBindingBinding gridBinding, View guideline1, View guideline2, View replyLayout, TextView createTimeText, TextView dividerBtn, TextView leaveTypeText, TextView replyText, TextView studentNameText, MaterialCardView statusCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.editButton = editButton;
    this.dateChipGroup = dateChipGroup;
    this.reasonText = reasonText;
    this.photoImage = photoImage;
    this.replySendView = replySendView;
    this.replyInputEt = replyInputEt;
    this.replyLabel = replyLabel;
    this.daysText = daysText;
    this.replyContaierInputVl = replyContaierInputVl;
    this.gridBinding = gridBinding;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.replyLayout = replyLayout;
    this.createTimeText = createTimeText;
    this.dividerBtn = dividerBtn;
    this.leaveTypeText = leaveTypeText;
    this.replyText = replyText;
    this.studentNameText = studentNameText;
    this.statusCard = statusCard;
    // Links the grid include to this binding so that its rebind requests are routed here. The base
    // class skips the include when it is null.
    setContainedBinding(this.gridBinding);
  }

  public abstract void setVm(@Nullable LeaveDetailViewModel vm);
}
