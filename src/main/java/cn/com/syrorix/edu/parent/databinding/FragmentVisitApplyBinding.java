/*
 * Gives the visit application form typed access to its inputs, labels, separators and submit
 * button, and holds the VisitApplyViewModel. The constructor stores every view in a final field.
 * Screen code reads or listens to these fields, such as the EditText inputs and submitButton. It
 * calls setViewModel so the layout's expressions can read the model, which is null until then.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.visit.viewmodel.VisitApplyViewModel;

/**
 * Binding for the visit application form: visitor name, phone, plate number, time and reason.
 */
public abstract class FragmentVisitApplyBinding extends ViewDataBinding {
  /**
   * A Barrier only positions other views from the edges of the views it references, and shows
   * nothing itself.
   */
  @NonNull
  public final Barrier barrierInfo;

  @NonNull
  public final Button submitButton;

  /**
   * nameEdit, phoneEdit and remarkEdit are the only editable inputs here. The time and plate
   * number use TextView fields.
   */
  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final EditText remarkEdit;

  @NonNull
  public final ImageView ivVisitorPhoto;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView contactButton;

  @NonNull
  public final View lineVisit1;

  @NonNull
  public final View lineVisit2;

  @NonNull
  public final View lineVisit3;

  @NonNull
  public final View lineVisit4;

  @NonNull
  public final View lineVisit5;

  @NonNull
  public final Space spaceVisitApply;

  /**
   * startTimeText and carNoText are TextView, not EditText, so they are not editable by default
   * and any value must be set in code.
   */
  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView tvVisitApply1;

  @NonNull
  public final TextView carNoText;

  @NonNull
  public final TextView tvVisitApply2;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView tvVisitApply3;

  @NonNull
  public final TextView tvVisitApply4;

  @NonNull
  public final TextView tvVisitApply5;

  @NonNull
  public final TextView tvVisitApply6;

  /**
   * profileButton is typed as plain View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View profileButton;

  /**
   * Null until setViewModel runs.
   */
  @Bindable
  protected VisitApplyViewModel mViewModel;

  /**
   * Twenty-five arguments follow the base ones by position. The six tvVisitApply labels and the
   * other text fields share one type, so their order must match the layout exactly.
   */
  protected FragmentVisitApplyBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrierInfo, Button submitButton, EditText nameEdit, EditText phoneEdit, EditText remarkEdit, ImageView ivVisitorPhoto, ImageView avatarImage, ImageView contactButton, View lineVisit1, View lineVisit2, View lineVisit3, View lineVisit4, View lineVisit5, Space spaceVisitApply, TextView startTimeText, TextView tvVisitApply1, TextView carNoText, TextView tvVisitApply2, TextView username, TextView phone, TextView tvVisitApply3, TextView tvVisitApply4, TextView tvVisitApply5, TextView tvVisitApply6, View profileButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierInfo = barrierInfo;
    this.submitButton = submitButton;
    this.nameEdit = nameEdit;
    this.phoneEdit = phoneEdit;
    this.remarkEdit = remarkEdit;
    this.ivVisitorPhoto = ivVisitorPhoto;
    this.avatarImage = avatarImage;
    this.contactButton = contactButton;
    this.lineVisit1 = lineVisit1;
    this.lineVisit2 = lineVisit2;
    this.lineVisit3 = lineVisit3;
    this.lineVisit4 = lineVisit4;
    this.lineVisit5 = lineVisit5;
    this.spaceVisitApply = spaceVisitApply;
    this.startTimeText = startTimeText;
    this.tvVisitApply1 = tvVisitApply1;
    this.carNoText = carNoText;
    this.tvVisitApply2 = tvVisitApply2;
    this.username = username;
    this.phone = phone;
    this.tvVisitApply3 = tvVisitApply3;
    this.tvVisitApply4 = tvVisitApply4;
    this.tvVisitApply5 = tvVisitApply5;
    this.tvVisitApply6 = tvVisitApply6;
    this.profileButton = profileButton;
  }

  /**
   * Implemented by the concrete binding. The annotation permits null.
   */
  public abstract void setViewModel(@Nullable VisitApplyViewModel viewModel);
}
