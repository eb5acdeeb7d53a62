package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a sent video message (layout chat_item_video_right). It binds no values yet: the
 * screens that show it fill it in.
 */
public abstract class ChatItemVideoRightBinding extends ViewDataBinding {
  protected ChatItemVideoRightBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
