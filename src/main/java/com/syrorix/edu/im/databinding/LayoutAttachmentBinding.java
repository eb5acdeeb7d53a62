/*
 * Abstract binding for the attachment row that holds the four views it binds and the
 * AttachmentViewModel most recently set. The constructor only stores the views passed in by the
 * subclass, which looks them up and supplies the local field count. The subclass also implements
 * setViewModel and stores the model in mViewModel, which getViewModel returns.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.viewmodel.AttachmentViewModel;

/**
 * Binding for the attachment row of a notice or homework (layout layout_attachment): the file's
 * icon and name, the transfer progress and the upload status (spinner, or resend after a failure).
 */
public abstract class LayoutAttachmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView attachmentIcon;
  @NonNull
  public final TextView attachmentName;
  @NonNull
  public final TextView attachmentProgress;
  @NonNull
  public final ImageView attachmentStatus;
  /**
   * Null until setViewModel runs; the subclass reads it at each bind and again when a listener
   * fires.
   */
  @Bindable
  protected AttachmentViewModel mViewModel;

  protected LayoutAttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView attachmentIcon,
      TextView attachmentName, TextView attachmentProgress, ImageView attachmentStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentIcon = attachmentIcon;
    this.attachmentName = attachmentName;
    this.attachmentProgress = attachmentProgress;
    this.attachmentStatus = attachmentStatus;
  }

  public abstract void setViewModel(@Nullable AttachmentViewModel viewModel);

  @Nullable
  public AttachmentViewModel getViewModel() {
    return mViewModel;
  }
}
