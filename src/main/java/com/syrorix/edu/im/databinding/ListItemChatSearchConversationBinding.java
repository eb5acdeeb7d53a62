/*
 * Abstract binding for a conversation row of the chat search. It has no bindable variables and no
 * view fields, so its constructor only passes the root and the field count on to ViewDataBinding.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for one conversation found by a chat search (layout list_item_chat_search_conversation).
 * It binds no values yet: the screens that show it fill it in.
 */
public abstract class ListItemChatSearchConversationBinding extends ViewDataBinding {
  protected ListItemChatSearchConversationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
