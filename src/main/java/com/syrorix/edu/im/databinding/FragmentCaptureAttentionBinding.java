package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the capture attention page (layout fragment_capture_attention). It binds no values
 * yet: the screens that show it fill it in.
 */
public abstract class FragmentCaptureAttentionBinding extends ViewDataBinding {
  protected FragmentCaptureAttentionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
