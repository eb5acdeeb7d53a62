/*
 * Base type for the discussion member row binding. It holds the avatar and name views passed in by
 * its subclass, together with the current Member. The subclass setter stores the Member, and the
 * getter returns it.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.syrorix.edu.im.ui.viewmodel.DiscussProfileViewModel.Member;

/**
 * Binding for one member of a discussion (layout list_item_discuss_member): avatar and name.
 */
public abstract class ListItemDiscussMemberBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;
  @NonNull
  public final TextView tvName;

  /**
   * The Member is null until a setter call. The subclass reads it on each bind pass to fill the
   * avatar and the name.
   */
  @Bindable
  protected Member mDiscussMemberItemVM;

  /**
   * The views arrive already cast by the subclass constructor, in slot order: avatar, then name.
   */
  protected ListItemDiscussMemberBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  /**
   * Implemented by the subclass. It stores the member, marks it dirty and schedules a rebind.
   */
  public abstract void setDiscussMemberItemVM(@Nullable Member discussMemberItemVM);

  @Nullable
  public Member getDiscussMemberItemVM() {
    return mDiscussMemberItemVM;
  }
}
