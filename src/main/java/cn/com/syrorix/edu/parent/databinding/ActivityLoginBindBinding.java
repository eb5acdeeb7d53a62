/*
 * Declares the typed view fields and the bindable LoginViewModel for the login screen; a subclass
 * does the binding work and implements setViewModel.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.account.viewmodel.LoginViewModel;

public abstract class ActivityLoginBindBinding extends ViewDataBinding {
  @NonNull
  public final TextView hintView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final AppCompatEditText inputEdit;

  @NonNull
  public final AppCompatEditText passwordInput;

  /**
   * Assigned through setViewModel and read by the subclass on each bind and event.
   */
  @Bindable
  public LoginViewModel mViewModel;

  /**
   * Of the nine views passed in, only hintView, loginButton, inputEdit and passwordInput are kept
   * as fields; the base constructor gets the component, the root and the count of observed local
   * fields.
   */
  public ActivityLoginBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hintView, Button loginButton, AppCompatEditText inputEdit,
      AppCompatEditText passwordInput, ImageView logoImage, TextView titleText,
      TextView versionText, View textViewGuideline, View accountGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintView = hintView;
    this.loginButton = loginButton;
    this.inputEdit = inputEdit;
    this.passwordInput = passwordInput;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);
}
