/*
 * Declares the views and the view-model field that the leave-creation layout's binding exposes.
 * The constructor takes every view found in the layout but keeps only six of them as fields. It
 * registers the included grid binding as contained in this one.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveCreateViewModel;

import com.google.android.material.chip.ChipGroup;
import com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding;

public abstract class FragmentLeaveCreateBinding extends ViewDataBinding {
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LayoutGridLiveBindingBinding gridLiveLayout;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView endText;

  @NonNull
  public final ImageView attachmentImage;

  /**
   * Written by the implementing class's setViewModel and may be null, which is why every reader
   * checks it before use.
   */
  @Bindable
  public LeaveCreateViewModel mViewModel;

  /**
   * The label, line and recommendText parameters are taken but not stored, so those views are
   * reachable only through the layout itself.
   */
  public FragmentLeaveCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup chipGroup, EditText editText, TextView label, TextView label2, TextView label3,
      TextView label4, TextView label5, LayoutGridLiveBindingBinding gridLiveLayout,
      View locationViewLine, View menuViewLine, View nameViewLine, View phoneViewLine,
      TextView recommendText, TextView startText, TextView endText, ImageView attachmentImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipGroup = chipGroup;
    this.editText = editText;
    this.gridLiveLayout = gridLiveLayout;
    // Marks the grid binding as a child of this one.
    setContainedBinding(this.gridLiveLayout);
    this.startText = startText;
    this.endText = endText;
    this.attachmentImage = attachmentImage;
  }
}
