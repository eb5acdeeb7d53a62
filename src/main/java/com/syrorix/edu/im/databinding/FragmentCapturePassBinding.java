/*
 * Declares the ten view handles of the pass page and its bound CapturePassViewModel. The subclass
 * hands the looked-up views to the protected constructor in tag order. It also implements the
 * setter that stores the model, observes it and triggers the rebind.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.syrorix.edu.im.ui.chat.detail.CapturePassViewModel;

/**
 * Binding for the gate pass page (layout fragment_capture_pass): the photo, who passed, the pupils or class, the phone, the temperature, where and when.
 */
public abstract class FragmentCapturePassBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMessage;
  /**
   * Also the click target, which hands the view to the model's openPhoto.
   */
  @NonNull
  public final ImageView ivPassPhoto;
  @NonNull
  public final TextView tvDisplayName;
  @NonNull
  public final TextView tvTypeLabel;
  /**
   * Shares the detail visibility with tvDetail, so both show or hide together.
   */
  @NonNull
  public final TextView tvSuffix;
  @NonNull
  public final TextView tvDetail;
  /**
   * Has its own visibility, separate from the detail pair.
   */
  @NonNull
  public final TextView tvPhone;
  @NonNull
  public final TextView tvTemperature;
  @NonNull
  public final TextView tvDeviceAddress;
  @NonNull
  public final TextView tvPassTime;

  @Bindable
  protected CapturePassViewModel mCapturePassViewModel;

  /**
   * The argument order must match the subclass's call, which passes tag slots 1 to 10 in this
   * order.
   */
  protected FragmentCapturePassBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvMessage, ImageView ivPassPhoto, TextView tvDisplayName, TextView tvTypeLabel, TextView tvSuffix, TextView tvDetail, TextView tvPhone, TextView tvTemperature, TextView tvDeviceAddress, TextView tvPassTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage = tvMessage;
    this.ivPassPhoto = ivPassPhoto;
    this.tvDisplayName = tvDisplayName;
    this.tvTypeLabel = tvTypeLabel;
    this.tvSuffix = tvSuffix;
    this.tvDetail = tvDetail;
    this.tvPhone = tvPhone;
    this.tvTemperature = tvTemperature;
    this.tvDeviceAddress = tvDeviceAddress;
    this.tvPassTime = tvPassTime;
  }

  public abstract void setCapturePassViewModel(@Nullable CapturePassViewModel capturePassViewModel);

  /**
   * Null until a model is set.
   */
  @Nullable
  public CapturePassViewModel getCapturePassViewModel() {
    return mCapturePassViewModel;
  }
}
