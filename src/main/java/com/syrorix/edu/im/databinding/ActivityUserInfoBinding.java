package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.viewmodel.UserProfileViewModel;

/**
 * Binding for the user profile screen (layout activity_user_info). It holds the
 * userProfileViewModel its host sets; no view shows it yet.
 */
public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @Bindable
  protected UserProfileViewModel mUserProfileViewModel;

  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setUserProfileViewModel(@Nullable UserProfileViewModel userProfileViewModel);
}
