package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.viewmodel.AttachmentViewModel;

/**
 * Binding for the attachment row of a notice or homework (layout layout_attachment). It holds the
 * viewModel its host sets; no view shows it yet.
 */
public abstract class LayoutAttachmentBinding extends ViewDataBinding {
  @Bindable
  protected AttachmentViewModel mViewModel;

  protected LayoutAttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable AttachmentViewModel viewModel);
}
