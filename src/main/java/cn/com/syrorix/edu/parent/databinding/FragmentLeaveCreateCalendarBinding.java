/*
 * Declares the fields that an implementing binding for a leave-form layout fills in: the submit
 * button, the leave-type chips, the reason field, the duration text, the loading image and the
 * included grid binding. The barrier, label, line and recommendText parameters are taken but not
 * kept, so those views are reached only through the layout.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveCreateCalendarViewModel;

import com.google.android.material.chip.ChipGroup;
import com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding;

public abstract class FragmentLeaveCreateCalendarBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final ChipGroup leaveTypeChipGroup;

  @NonNull
  public final EditText reasonEditText;

  @NonNull
  public final LayoutGridLiveBindingBinding gridBinding;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final ImageView loadingImage;

  /**
   * Any subclass has to assign this field.
   */
  @Bindable
  public LeaveCreateCalendarViewModel mViewModel;

  /**
   * Stores the six kept views as passed and then registers the grid binding as contained in this
   * one, so the included layout is tied to this binding. mViewModel is left unset here and has to
   * be assigned by a subclass.
   */
  public FragmentLeaveCreateCalendarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier horizontalBaseLine, Button submitButton, ChipGroup leaveTypeChipGroup,
      EditText reasonEditText, TextView label, TextView label2, TextView label3, TextView label4,
      View line, LayoutGridLiveBindingBinding gridBinding, View locationViewLine, View menuViewLine,
      View phoneViewLine, TextView recommendText, TextView durationTextView, ImageView loadingImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.leaveTypeChipGroup = leaveTypeChipGroup;
    this.reasonEditText = reasonEditText;
    this.gridBinding = gridBinding;
    setContainedBinding(this.gridBinding);
    this.durationTextView = durationTextView;
    this.loadingImage = loadingImage;
  }
}
