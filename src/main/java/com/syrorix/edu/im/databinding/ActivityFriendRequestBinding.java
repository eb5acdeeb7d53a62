/*
 * Holds the send button and message field of the friend request layout; it declares no bindable
 * variable.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the friend request screen (layout activity_friend_request): the message to the user
 * and the send button.
 */
public abstract class ActivityFriendRequestBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFriendRequestSend;
  @NonNull
  public final EditText etFriendRequestMessage;

  /**
   * Only stores the views handed in by the implementation; there is nothing to observe.
   */
  protected ActivityFriendRequestBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnFriendRequestSend, EditText etFriendRequestMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFriendRequestSend = btnFriendRequestSend;
    this.etFriendRequestMessage = etFriendRequestMessage;
  }
}
