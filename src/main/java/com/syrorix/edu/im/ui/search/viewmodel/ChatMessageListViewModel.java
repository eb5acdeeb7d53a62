package com.syrorix.edu.im.ui.search.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.ChatActivity;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;
import com.syrorix.edu.im.ui.search.GlobalSearchModuleListFragment;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.entity.LTMessage;

import java.util.ArrayList;
import java.util.List;

import cn.com.syrorix.edu.parent.BR;
import unnamed.BadgeCounter;
import unnamed.OnItemClickListener;

/**
 * The messages of one chat ("extra_search_chat_id", "extra_search_chat_type") that the IM client
 * holds and whose text holds the keyword, newest first; a tap opens the chat.
 */
public class ChatMessageListViewModel extends LiveListViewModel implements GlobalSearchModuleListFragment.SearchModule, OnItemClickListener {
    public final MutableLiveData<List<BaseChatItemViewModel>> results = new MutableLiveData<>();

    public ChatMessageListViewModel(@NonNull Application application) {
        super(application);
        bindItems(BR.baseChatItemVM, R.layout.list_item_chat_search_message, results, null);
        setEmptyText(application.getString(R.string.im_empty_query));
        setItemClickListener(this);
    }

    @Override
    public void search(@Nullable Bundle arguments, String keyword) {
        String chatId = arguments != null ? arguments.getString("extra_search_chat_id") : null;
        LTChatType chatType = arguments != null ? (LTChatType) arguments.getSerializable("extra_search_chat_type") : null;
        List<BaseChatItemViewModel> found = new ArrayList<>();
        if (!TextUtils.isEmpty(keyword)) {
            List<LTMessage> messages;
            synchronized (BadgeCounter.getInstance()) {
                messages = new ArrayList<>(BadgeCounter.getInstance().messages.values());
            }
            for (int i = messages.size() - 1; i >= 0; i--) {
                LTMessage message = messages.get(i);
                if (TextUtils.equals(chatId, message.getChatId()) && (chatType == null || chatType == message.getChatType())
                        && message.getContent() != null && message.getContent().contains(keyword)) {
                    found.add(new BaseChatItemViewModel(message, null));
                }
            }
        }
        results.setValue(found);
    }

    @Override
    public void onItemClick(View view, int position) {
        List<BaseChatItemViewModel> items = results.getValue();
        if (items != null && position >= 0 && position < items.size()) {
            LTMessage message = items.get(position).message;
            ChatActivity.startChat(view.getContext(), message.getChatId(), message.getChatType());
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
