/*
 * Base type holding the ten views of the profile layout together with the bound
 * UserProfileViewModel. A subclass finds the views, passes them in the fixed constructor order and
 * implements the setter that records and observes the model. Callers reach the views through the
 * public final fields and the model through the getter.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.edu.im.ui.viewmodel.UserProfileViewModel;

/**
 * Binding for the user profile screen (layout activity_user_info): photo, names, remark, phone,
 * class-moment entry with the related classes, and the add-friend and chat buttons.
 */
public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivUserInfoPhoto;
  @NonNull
  public final TextView tvUserInfoName;
  @NonNull
  public final TextView tvUserInfoNameSummary;
  @NonNull
  public final TextView tvUserInfoRemarkLabel;
  @NonNull
  public final TextView tvUserInfoRemark;
  @NonNull
  public final TextView tvUserInfoPhone;
  @NonNull
  public final TextView tvUserInfoMoments;
  @NonNull
  public final RecyclerView rvUserInfoClasses;
  @NonNull
  public final Button btnUserInfoAdd;
  @NonNull
  public final Button btnUserInfoChat;

  /**
   * Written by setUserProfileViewModel in the implementation and read by its click listeners and
   * binding pass; null until a model is set.
   */
  @Bindable
  protected UserProfileViewModel mUserProfileViewModel;

  /**
   * The parameter order must match the order in which the subclass casts its mapped views. Two
   * TextViews swapped here would show each other's text without any error.
   */
  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivUserInfoPhoto, TextView tvUserInfoName, TextView tvUserInfoNameSummary,
      TextView tvUserInfoRemarkLabel, TextView tvUserInfoRemark, TextView tvUserInfoPhone,
      TextView tvUserInfoMoments, RecyclerView rvUserInfoClasses, Button btnUserInfoAdd,
      Button btnUserInfoChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserInfoPhoto = ivUserInfoPhoto;
    this.tvUserInfoName = tvUserInfoName;
    this.tvUserInfoNameSummary = tvUserInfoNameSummary;
    this.tvUserInfoRemarkLabel = tvUserInfoRemarkLabel;
    this.tvUserInfoRemark = tvUserInfoRemark;
    this.tvUserInfoPhone = tvUserInfoPhone;
    this.tvUserInfoMoments = tvUserInfoMoments;
    this.rvUserInfoClasses = rvUserInfoClasses;
    this.btnUserInfoAdd = btnUserInfoAdd;
    this.btnUserInfoChat = btnUserInfoChat;
  }

  /**
   * Implementations must store the model in mUserProfileViewModel and request a rebind.
   */
  public abstract void setUserProfileViewModel(@Nullable UserProfileViewModel userProfileViewModel);

  @Nullable
  public UserProfileViewModel getUserProfileViewModel() {
    return mUserProfileViewModel;
  }
}
