/*
 * Holds direct references to the login screen's views and the bound LoginViewModel, on top of the
 * rebinding machinery in ViewDataBinding. Because the class is abstract, a concrete subclass
 * creates each instance and passes every view to the protected constructor, which stores them once
 * in final fields. Screen code then reads these fields to attach listeners or read input. It calls
 * setViewModel to supply the model that the layout's expressions read, and viewModel stays null
 * until that call.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.account.viewmodel.LoginViewModel;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for the login screen: account and credential inputs, the send-code and mode-switch
 * links, the agreement check box and the login button.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgAccount;

  @NonNull
  public final ImageView bgAppLogo;

  @NonNull
  public final TextView sendCodeTextView;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final AppCompatCheckBox agreementCheckBox;

  @NonNull
  public final AppCompatEditText credentialEditText;

  @NonNull
  public final AppCompatEditText accountEditText;

  @NonNull
  public final ImageView headerImageView;

  @NonNull
  public final ConstraintLayout layoutLoginForm;

  @NonNull
  public final TextView switchModeTextView;

  @NonNull
  public final TextView agreementTextView;

  @NonNull
  public final TextView smsTitleTextView;

  @NonNull
  public final TextView smsTipTextView;

  @NonNull
  public final TextView footerTextView;

  @NonNull
  public final TextView registerTextView;

  @NonNull
  public final TextView tvPrivacyTip;

  @NonNull
  public final TextView forgetPasswordTextView;

  @Bindable
  protected LoginViewModel viewModel;

  /**
   * Arguments are matched by position, not by name. Most of them are TextView, so swapping two
   * still compiles but wires the wrong view into a field. _localFieldCount sizes the observer
   * slots that the base class keeps for observable values the layout uses.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bgAccount, ImageView bgAppLogo, TextView sendCodeTextView, MaterialButton loginButton, AppCompatCheckBox agreementCheckBox, AppCompatEditText credentialEditText, AppCompatEditText accountEditText, ImageView headerImageView, ConstraintLayout layoutLoginForm, TextView switchModeTextView, TextView agreementTextView, TextView smsTitleTextView, TextView smsTipTextView, TextView footerTextView, TextView registerTextView, TextView tvPrivacyTip, TextView forgetPasswordTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgAccount = bgAccount;
    this.bgAppLogo = bgAppLogo;
    this.sendCodeTextView = sendCodeTextView;
    this.loginButton = loginButton;
    this.agreementCheckBox = agreementCheckBox;
    this.credentialEditText = credentialEditText;
    this.accountEditText = accountEditText;
    this.headerImageView = headerImageView;
    this.layoutLoginForm = layoutLoginForm;
    this.switchModeTextView = switchModeTextView;
    this.agreementTextView = agreementTextView;
    this.smsTitleTextView = smsTitleTextView;
    this.smsTipTextView = smsTipTextView;
    this.footerTextView = footerTextView;
    this.registerTextView = registerTextView;
    this.tvPrivacyTip = tvPrivacyTip;
    this.forgetPasswordTextView = forgetPasswordTextView;
  }

  /**
   * Abstract, so the concrete binding decides how storing the model leads to a rebind. The
   * annotation permits null.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);
}
