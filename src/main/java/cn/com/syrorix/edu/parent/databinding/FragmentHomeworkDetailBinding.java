/*
 * Gives the homework detail page typed access to its views, four included sub-bindings and the
 * HomeworkDetailViewModel. The constructor stores each view and include in a final field. It then
 * registers every include as contained in this binding, so rebind requests from an include are
 * routed through this one. Screen code reads the fields directly and calls setViewModel to supply
 * the model, and mViewModel is null until then.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.homework.viewmodel.HomeworkDetailViewModel;

import com.syrorix.edu.im.databinding.LayoutAttachmentBinding;
import com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding;

/**
 * Binding for the homework detail page. The homework and the pupil's reply each include a
 * picture grid and an attachment layout, held in the four included bindings.
 */
public abstract class FragmentHomeworkDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button editButton;

  @NonNull
  public final View replyLayoutDivider;

  @NonNull
  public final View emptyCommentView;

  @NonNull
  public final TextView tipView;

  @NonNull
  public final TextView subjectView;

  @NonNull
  public final TextView completionTime;

  @NonNull
  public final TextView stateTime;

  @NonNull
  public final TextView teacherNameView;

  @NonNull
  public final TextView titleView;

  @Nullable
  public final LayoutAttachmentBinding attachmentLayout;

  @Nullable
  public final LayoutGridLiveBindingBinding pictureGridLayout;

  /**
   * The reply pair mirrors attachmentLayout and pictureGridLayout with the same binding types, so
   * mixing them up compiles without warning.
   */
  @Nullable
  public final LayoutAttachmentBinding replyAttachmentLayout;

  @Nullable
  public final LayoutGridLiveBindingBinding replyPictureGridLayout;

  /**
   * state, hasCommentView and subject are plain View, so any text or image call on them needs a
   * cast that is checked only at run time.
   */
  @NonNull
  public final View state;

  @NonNull
  public final View hasCommentView;

  @NonNull
  public final View subject;

  @NonNull
  public final ImageView replyView;

  @NonNull
  public final TextView endTimeView;

  @NonNull
  public final TextView commentContentView;

  @NonNull
  public final TextView noCommentView;

  @NonNull
  public final TextView remarkView;

  @NonNull
  public final TextView completionTimeView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView createTimeView;

  /**
   * The field carries the m prefix, but its setter is still named setViewModel.
   */
  @Bindable
  protected HomeworkDetailViewModel mViewModel;

  /**
   * Twenty-four arguments follow the base ones by position. Several neighbours share a type, so
   * the order must match exactly.
   */
  protected FragmentHomeworkDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, Button editButton, View replyLayoutDivider, View emptyCommentView, TextView tipView, TextView subjectView, TextView completionTime, TextView stateTime, TextView teacherNameView, TextView titleView, LayoutAttachmentBinding attachmentLayout, LayoutGridLiveBindingBinding pictureGridLayout, LayoutAttachmentBinding replyAttachmentLayout, LayoutGridLiveBindingBinding replyPictureGridLayout, View state, View hasCommentView, View subject, ImageView replyView, TextView endTimeView, TextView commentContentView, TextView noCommentView, TextView remarkView, TextView completionTimeView, ImageView avatarView, TextView createTimeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editButton = editButton;
    this.replyLayoutDivider = replyLayoutDivider;
    this.emptyCommentView = emptyCommentView;
    this.tipView = tipView;
    this.subjectView = subjectView;
    this.completionTime = completionTime;
    this.stateTime = stateTime;
    this.teacherNameView = teacherNameView;
    this.titleView = titleView;
    this.attachmentLayout = attachmentLayout;
    this.pictureGridLayout = pictureGridLayout;
    this.replyAttachmentLayout = replyAttachmentLayout;
    this.replyPictureGridLayout = replyPictureGridLayout;
    this.state = state;
    this.hasCommentView = hasCommentView;
    this.subject = subject;
    this.replyView = replyView;
    this.endTimeView = endTimeView;
    this.commentContentView = commentContentView;
    this.noCommentView = noCommentView;
    this.remarkView = remarkView;
    this.completionTimeView = completionTimeView;
    this.avatarView = avatarView;
    this.createTimeView = createTimeView;
    // Each call links one include to this binding so that its rebind requests go through here. The
    // base class skips an include that is null, so a missing include passes through without
    // effect.
    setContainedBinding(this.attachmentLayout);
    setContainedBinding(this.pictureGridLayout);
    setContainedBinding(this.replyAttachmentLayout);
    setContainedBinding(this.replyPictureGridLayout);
  }

  /**
   * Implemented by the concrete binding. The annotation permits null.
   */
  public abstract void setViewModel(@Nullable HomeworkDetailViewModel viewModel);
}
