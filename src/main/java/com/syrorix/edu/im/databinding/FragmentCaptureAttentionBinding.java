/*
 * Declares the ten view handles of the capture attention page and its bound
 * CaptureAttentionViewModel. The subclass looks up the views and hands them to the protected
 * constructor in a fixed order. It also implements the setter, which stores the model, observes it
 * and requests a rebind.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.syrorix.edu.im.ui.chat.detail.CaptureAttentionViewModel;

/**
 * Binding for the capture attention page (layout fragment_capture_attention): the captured and the original photo, who the person is, and where and when the camera saw the person.
 */
public abstract class FragmentCaptureAttentionBinding extends ViewDataBinding {
  /**
   * Visible only while the model reports no record.
   */
  @NonNull
  public final TextView tvMessage;
  @NonNull
  public final ImageView ivCapturePhoto;
  @NonNull
  public final ImageView ivOriginalPhoto;
  @NonNull
  public final TextView tvAttentionName;
  /**
   * Receives a drawable from the model rather than an image loaded by URL.
   */
  @NonNull
  public final ImageView ivGender;
  @NonNull
  public final TextView tvAttentionIdCard;
  @NonNull
  public final TextView tvAttentionRemark;
  @NonNull
  public final TextView tvCameraName;
  @NonNull
  public final TextView tvCameraAddress;
  @NonNull
  public final TextView tvCaptureTime;

  /**
   * Bindable so that the setter can announce the change. It may be null before the first set.
   */
  @Bindable
  protected CaptureAttentionViewModel mCaptureAttentionViewModel;

  /**
   * The argument order must match the subclass's call, which passes tag slots 1 to 10. Swapping
   * two arguments of the same type would still compile but bind the wrong view.
   */
  protected FragmentCaptureAttentionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvMessage, ImageView ivCapturePhoto, ImageView ivOriginalPhoto, TextView tvAttentionName, ImageView ivGender, TextView tvAttentionIdCard, TextView tvAttentionRemark, TextView tvCameraName, TextView tvCameraAddress, TextView tvCaptureTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage = tvMessage;
    this.ivCapturePhoto = ivCapturePhoto;
    this.ivOriginalPhoto = ivOriginalPhoto;
    this.tvAttentionName = tvAttentionName;
    this.ivGender = ivGender;
    this.tvAttentionIdCard = tvAttentionIdCard;
    this.tvAttentionRemark = tvAttentionRemark;
    this.tvCameraName = tvCameraName;
    this.tvCameraAddress = tvCameraAddress;
    this.tvCaptureTime = tvCaptureTime;
  }

  public abstract void setCaptureAttentionViewModel(@Nullable CaptureAttentionViewModel captureAttentionViewModel);

  /**
   * Returns the last model set, or null if none has been set.
   */
  @Nullable
  public CaptureAttentionViewModel getCaptureAttentionViewModel() {
    return mCaptureAttentionViewModel;
  }
}
