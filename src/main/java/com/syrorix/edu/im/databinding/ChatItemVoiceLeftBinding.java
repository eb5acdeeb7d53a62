package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a received voice message (layout chat_item_voice_left). It binds no values yet: the
 * screens that show it fill it in.
 */
public abstract class ChatItemVoiceLeftBinding extends ViewDataBinding {
  protected ChatItemVoiceLeftBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
