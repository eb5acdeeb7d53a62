/*
 * Lets the user send a friend request with an editable message, prefilled with the user's own real
 * name. onCreate reads the target id from the intent and wires the send button. sendRequest posts
 * the request through the app's API and ignores loading updates. On success it stores the request
 * locally as sent, with the current time, then closes. On failure it turns the button back on and
 * shows the server's message or a fallback text.
 */
package com.syrorix.edu.im.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.entity.FriendRequest;
import cn.com.syrorix.edu.repository2.entity.MyProfile;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.databinding.ActivityFriendRequestBinding;

import unnamed.ApiResult;
import unnamed.App;
import unnamed.ToastUtil;

/**
 * Asks another user to become a friend, with a short message. It is opened with the intent of the
 * user's profile page, whose "extra_id" is that user. A sent request is kept on the device.
 */
public class FriendRequestActivity extends ImBaseActivity {
    public EditText messageEdit;
    public Button sendButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.im_add_friend));
        ActivityFriendRequestBinding binding = setContent(R.layout.activity_friend_request, true);
        String userId = getIntent().getStringExtra("extra_id");
        messageEdit = binding.etFriendRequestMessage;
        MyProfile me = App.INSTANCE.getUser();
        // With no signed-in profile, or no real name, the greeting gets an empty string instead of
        // null.
        String myName = me != null ? me.getUserProfile().getRealName() : null;
        messageEdit.setText(getString(R.string.im_request_adding_you, myName != null ? myName : ""));
        sendButton = binding.btnFriendRequestSend;
        // The message is read when the button is pressed, so the user's edits are what gets sent.
        sendButton.setOnClickListener(v -> sendRequest(userId, messageEdit.getText().toString()));
    }

    /** Sends the request; once the server took it, it is stored as sent and the screen closes. */
    public void sendRequest(String userId, String message) {
        // A missing or empty id returns without any feedback and leaves the button enabled.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // The button stays off while the call runs, so repeated taps cannot send the request
        // twice; only the failure path turns it back on.
        sendButton.setEnabled(false);
        FriendRequest request = new FriendRequest(userId, message);
        App.INSTANCE.getApi().addFriend(request).enqueue(new ICallback<Void>() {
            @Override
            public void onCallback(ApiResult<Void> result) {
                if (result.isLoading()) {
                    return;
                }
                if (result.isSuccess()) {
                    // Both fields are set before put, so the stored row records that this user
                    // sent the request and when.
                    request.iSent = true;
                    request.time = App.INSTANCE.now();
                    App.INSTANCE.getBoxStore().boxFor(FriendRequest.class).put(request);
                    ToastUtil.show(FriendRequestActivity.this, R.string.im_msg_friend_request_send_success);
                    finish();
                } else {
                    sendButton.setEnabled(true);
                    ToastUtil.show(FriendRequestActivity.this, TextUtils.isEmpty(result.message) ? getString(R.string.friend_add_fail) : result.message);
                }
            }
        });
    }
}
