package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the one-to-one chat settings screen (layout activity_user_chat_info). It binds no
 * values yet: the screens that show it fill it in.
 */
public abstract class ActivityUserChatInfoBinding extends ViewDataBinding {
  protected ActivityUserChatInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
