/*
 * Gives the profile screen typed access to its rows, labels and separators, and holds the
 * MyProfileViewModel. The protected constructor receives every view in a fixed order from a
 * concrete subclass and stores each one in a final field. Screen code then reads those fields and
 * calls setViewModel so the layout's expressions can read the profile data. The model field is
 * null until that call.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.account.viewmodel.MyProfileViewModel;

/**
 * Binding for the my-profile screen: the avatar, name, nickname, phone and ID-card rows.
 */
public abstract class ActivityMeInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout profileHeaderLayout;

  /**
   * The item views are typed as plain View, so only View methods such as setOnClickListener are
   * available without a cast.
   */
  @NonNull
  public final View nameItemView;

  @NonNull
  public final View phoneItemView;

  @NonNull
  public final View avatarItemView;

  @NonNull
  public final View nicknameItemView;

  @NonNull
  public final View idCardItemView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView labelMeInfo;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View lineProfile1;

  @NonNull
  public final View lineProfile2;

  /**
   * The numbered names give no hint of position. Which label or separator each one holds is
   * settled only by the order in which the constructor receives them.
   */
  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView phoneTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView nicknameTextView;

  @NonNull
  public final TextView tvMeInfo;

  @NonNull
  public final TextView idCardTextView;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Null until setViewModel runs, so any read from a subclass must handle that case.
   */
  @Bindable
  protected MyProfileViewModel viewModel;

  /**
   * Twenty-four views are passed by position after the three base arguments. Many share the type
   * View or TextView, so an order mistake compiles silently and binds the wrong view.
   */
  protected ActivityMeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout profileHeaderLayout, View nameItemView, View phoneItemView, View avatarItemView, View nicknameItemView, View idCardItemView, ImageView iconImageView, ImageView avatarImageView, ImageView ivMore, TextView labelMeInfo, View dividerView, View lineProfile1, View lineProfile2, TextView textView11, TextView textView12, TextView textView13, TextView phoneTextView, TextView nameTextView, TextView nicknameTextView, TextView tvMeInfo, TextView idCardTextView, View view2, View view3, View view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileHeaderLayout = profileHeaderLayout;
    this.nameItemView = nameItemView;
    this.phoneItemView = phoneItemView;
    this.avatarItemView = avatarItemView;
    this.nicknameItemView = nicknameItemView;
    this.idCardItemView = idCardItemView;
    this.iconImageView = iconImageView;
    this.avatarImageView = avatarImageView;
    this.ivMore = ivMore;
    this.labelMeInfo = labelMeInfo;
    this.dividerView = dividerView;
    this.lineProfile1 = lineProfile1;
    this.lineProfile2 = lineProfile2;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.phoneTextView = phoneTextView;
    this.nameTextView = nameTextView;
    this.nicknameTextView = nicknameTextView;
    this.tvMeInfo = tvMeInfo;
    this.idCardTextView = idCardTextView;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  /**
   * The only way to set viewModel from outside. The annotation permits null.
   */
  public abstract void setViewModel(@Nullable MyProfileViewModel viewModel);
}
