/*
 * Extends the chat row with attachment state. It registers with BadgeCounter for transfer events
 * from construction until onCleared, and redraws all its bindings when its own message's transfer
 * changes.
 */
package com.syrorix.edu.im.ui.chat.adapter.viewmodel;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.edu.im.ui.chat.adapter.ChatSetAdapter;
import com.syrorix.im.chat.LTMTransferState;
import com.syrorix.im.entity.LTMAttachment;
import com.syrorix.im.entity.LTMessage;

import cn.com.syrorix.edu.repository2.entity.MyProfile;

import unnamed.App;
import unnamed.BadgeCounter;
import unnamed.ConstantTable;

/**
 * A chat row whose message carries a file (voice, video): the row shows the transfer's progress
 * while the file moves, and is rebound whenever BadgeCounter reports a step of that transfer.
 */
public class AttachmentChatItemViewModel extends BaseChatItemViewModel implements BadgeCounter.TransferListener {

    public AttachmentChatItemViewModel(LTMessage message, MutableLiveData<ChatSetAdapter.SelectionAction> selectionActionLiveData) {
        super(message, selectionActionLiveData);
        // Registered for the view model's whole life; onCleared, called when ChatBindingViewHolder
        // rebinds the row, removes it.
        BadgeCounter.getInstance().addTransferListener(this);
    }

    public LTMAttachment getAttachment() {
        return message.getAttachment();
    }

    /** Sent by the signed-in user (shown on the right). */
    public boolean isOutgoing() {
        MyProfile user = App.INSTANCE.getUser();
        // Unlike RowType, this check treats a null sender id as not outgoing.
        return user != null && message.senderId != null && message.senderId.equals(user.getUserId());
    }

    /** While the file is being fetched or sent. */
    @Bindable
    public boolean isShowProgress() {
        LTMTransferState state = getAttachment().getTransferState();
        // Any other transfer state hides the progress.
        return state == LTMTransferState.START || state == LTMTransferState.PROGRESS;
    }

    public int getProgressVisibility() {
        return isShowProgress() ? View.VISIBLE : View.GONE;
    }

    /** A tap on the bubble; the kinds of attachment decide what it does. */
    public void onContentClick(View v) {
    }

    @Override
    public void onTransferChanged(LTMessage changed) {
        // Compared by identity, so an event about an equal but different LTMessage object is
        // ignored.
        if (changed == message) {
            // Every binding of the row is refreshed, including the progress visibility, which has
            // no @Bindable of its own.
            notifyPropertyChanged(ConstantTable._all);
        }
    }

    @Override
    public void onCleared() {
        BadgeCounter.getInstance().removeTransferListener(this);
        super.onCleared();
    }
}
