/*
 * Gives the "me" hub typed access to its icons, spacers, row labels and account block, and holds
 * the SettingsViewModel. The constructor stores every view in a final field. Screen code then
 * reaches the rows through those fields and calls setViewModel. After that, getViewModel returns
 * the same model field that the layout reads.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.setting.viewmodel.SettingsViewModel;

/**
 * Binding for the "me" hub: the guardian's avatar, name and account, and the settings rows.
 */
public abstract class FragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView remind;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView logout;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final ImageView msg;

  @NonNull
  public final ImageView avatar;

  /**
   * nearQrcode and scanQrcode are Space views, which draw nothing and only take up room in the
   * layout.
   */
  @NonNull
  public final Space nearQrcode;

  @NonNull
  public final Space scanQrcode;

  @NonNull
  public final TextView itemFifth;

  @NonNull
  public final TextView micMsg;

  @NonNull
  public final TextView itemFirst;

  @NonNull
  public final TextView itemFourth;

  @NonNull
  public final TextView itemNinth;

  @NonNull
  public final TextView itemSecond;

  @NonNull
  public final TextView itemSeventh;

  @NonNull
  public final TextView itemSixth;

  /**
   * itemThird is a plain View while its neighbours are TextView, so text calls on it need a cast.
   */
  @NonNull
  public final View itemThird;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView postText;

  /**
   * accountText is a ConstraintLayout, so it holds child views rather than text of its own.
   */
  @NonNull
  public final ConstraintLayout accountText;

  /**
   * Null until setViewModel runs. getViewModel exposes this field.
   */
  @Bindable
  protected SettingsViewModel mViewModel;

  /**
   * Twenty-two views follow the base arguments by position. The runs of ImageView, Space and
   * TextView must stay in exactly this order.
   */
  protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageFirst, ImageView remind, ImageView imageSecond, ImageView logout, ImageView imageThird, ImageView msg, ImageView avatar, Space nearQrcode, Space scanQrcode, TextView itemFifth, TextView micMsg, TextView itemFirst, TextView itemFourth, TextView itemNinth, TextView itemSecond, TextView itemSeventh, TextView itemSixth, View itemThird, TextView nameText, TextView phoneText, TextView postText, ConstraintLayout accountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageFirst = imageFirst;
    this.remind = remind;
    this.imageSecond = imageSecond;
    this.logout = logout;
    this.imageThird = imageThird;
    this.msg = msg;
    this.avatar = avatar;
    this.nearQrcode = nearQrcode;
    this.scanQrcode = scanQrcode;
    this.itemFifth = itemFifth;
    this.micMsg = micMsg;
    this.itemFirst = itemFirst;
    this.itemFourth = itemFourth;
    this.itemNinth = itemNinth;
    this.itemSecond = itemSecond;
    this.itemSeventh = itemSeventh;
    this.itemSixth = itemSixth;
    this.itemThird = itemThird;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.postText = postText;
    this.accountText = accountText;
  }

  /**
   * Implemented by the concrete binding. The annotation permits null.
   */
  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  /**
   * Returns the stored field directly, so the result is null before any model has been set.
   */
  @Nullable
  public SettingsViewModel getViewModel() {
    return mViewModel;
  }
}
