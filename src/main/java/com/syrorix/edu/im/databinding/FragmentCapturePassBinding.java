package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the capture pass page (layout fragment_capture_pass). It binds no values yet: the
 * screens that show it fill it in.
 */
public abstract class FragmentCapturePassBinding extends ViewDataBinding {
  protected FragmentCapturePassBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
