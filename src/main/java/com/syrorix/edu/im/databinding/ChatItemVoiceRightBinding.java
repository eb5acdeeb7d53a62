package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a sent voice message (layout chat_item_voice_right). It binds no values yet: the
 * screens that show it fill it in.
 */
public abstract class ChatItemVoiceRightBinding extends ViewDataBinding {
  protected ChatItemVoiceRightBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
