/*
 * Gives one updates-feed row typed access to its views, the included picture list and the
 * UpdatingItemViewModel. The constructor stores every view in a final field and registers the
 * include as contained, so the include's rebind requests are routed through this row's binding.
 * Row code reads fields such as likeButton and commentButton, and setViewModel supplies the model,
 * which is null until then.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.updating.viewmodel.UpdatingItemViewModel;

import com.google.android.material.button.MaterialButton;
import com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding;

/**
 * Binding for one row of the updates feed: author, time, content, the picture list include and
 * the like and comment actions.
 */
public abstract class ListItemUpdatingBinding extends ViewDataBinding {
  /**
   * The two barriers only position other views and display nothing.
   */
  @NonNull
  public final Barrier commentBarrier;

  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView commentButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView likeButton;

  @Nullable
  public final LayoutListLiveBindingBinding includedBinding;

  @NonNull
  public final Space spaceExaming;

  @NonNull
  public final TextView classInfo;

  @NonNull
  public final TextView commentCount;

  /**
   * statusView is a MaterialButton and contentView a plain Button, while the count and name fields
   * are TextView. Go by these types, not the names.
   */
  @NonNull
  public final MaterialButton statusView;

  @NonNull
  public final Button contentView;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView likeCountDefault;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView actionView;

  @Bindable
  protected UpdatingItemViewModel mViewModel;

  /**
   * Seventeen arguments follow the base ones by position. The include sits between likeButton and
   * spaceExaming.
   */
  protected ListItemUpdatingBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier commentBarrier, Barrier contentBarrier, ImageView avatarView, ImageView commentButton, ImageView imageView, ImageView likeButton, LayoutListLiveBindingBinding includedBinding, Space spaceExaming, TextView classInfo, TextView commentCount, MaterialButton statusView, Button contentView, TextView likeCount, TextView likeCountDefault, TextView timeTv, TextView userName, TextView actionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentBarrier = commentBarrier;
    this.contentBarrier = contentBarrier;
    this.avatarView = avatarView;
    this.commentButton = commentButton;
    this.imageView = imageView;
    this.likeButton = likeButton;
    this.includedBinding = includedBinding;
    this.spaceExaming = spaceExaming;
    this.classInfo = classInfo;
    this.commentCount = commentCount;
    this.statusView = statusView;
    this.contentView = contentView;
    this.likeCount = likeCount;
    this.likeCountDefault = likeCountDefault;
    this.timeTv = timeTv;
    this.userName = userName;
    this.actionView = actionView;
    // The base class skips a null include, so this call has no effect when includedBinding is
    // null.
    setContainedBinding(this.includedBinding);
  }

  /**
   * Implemented by the concrete binding. The annotation permits null.
   */
  public abstract void setViewModel(@Nullable UpdatingItemViewModel viewModel);
}
