/*
 * Holds the four views of the discussion info layout and the bound DiscussProfileViewModel; the
 * concrete binding fills the views from the model.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.syrorix.edu.im.ui.viewmodel.DiscussProfileViewModel;

/**
 * Binding for the discussion info screen (layout activity_discuss_info): name, kind and the members.
 */
public abstract class ActivityDiscussInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvType;
  @NonNull
  public final TextView tvMemberCount;
  @NonNull
  public final RecyclerView rvMembers;

  /**
   * Written by setDiscussProfileViewModel in the implementation, which also registers for the
   * model's changes.
   */
  @Bindable
  protected DiscussProfileViewModel mDiscussProfileViewModel;

  /**
   * _localFieldCount is the number of observables the subclass can register; the views come from
   * its bindings array.
   */
  protected ActivityDiscussInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvName, TextView tvType, TextView tvMemberCount, RecyclerView rvMembers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvType = tvType;
    this.tvMemberCount = tvMemberCount;
    this.rvMembers = rvMembers;
  }

  /**
   * The implementation stores the model, observes it and requests a rebind.
   */
  public abstract void setDiscussProfileViewModel(@Nullable DiscussProfileViewModel discussProfileViewModel);

  @Nullable
  public DiscussProfileViewModel getDiscussProfileViewModel() {
    return mDiscussProfileViewModel;
  }
}
