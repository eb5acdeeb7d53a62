/*
 * Builds a chat's message list as a RecyclerView. onCreateView reads the chat id and type from the
 * arguments, copies the matching messages out of BadgeCounter's message map, and registers the
 * fragment as a message listener so that later batches are appended and receipt changes rebind
 * rows. A message's row type is its index in ITEM_TYPES, found by typeOf, and that index is also
 * the adapter's view type. Every holder created is kept so that onDestroyView, after
 * unregistering, can clear the view models the holders still hold.
 */
package com.syrorix.edu.im.ui.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.repository2.entity.MyProfile;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.adapter.ChatBindingViewHolder;
import com.syrorix.edu.im.ui.chat.adapter.ChatSetAdapter;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.TaskChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.VideoChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.VoiceChatItemViewModel;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.chat.LTMType;
import com.syrorix.im.entity.LTMessage;

import java.util.ArrayList;
import java.util.List;

import unnamed.App;
import unnamed.BadgeCounter;
import unnamed.ChatItemType;
import unnamed.ConstantTable;
import unnamed.ConversationKeys;

/**
 * The message list of a chat (arguments extra_id and extra_type), hosted by ChatActivity: the
 * chat's messages the IM client holds, in order, each as a row of the ChatItemType that renders it
 * (messages of other kinds are left out); a message of the chat that arrives is added at the end,
 * and a row is shown again when its message's read receipts change.
 */
public class ChatFragment extends Fragment implements ConversationKeys.MessageListener {
    /**
     * The array index is the adapter view type that onCreateViewHolder looks up, so an entry's
     * position matters. typeOf takes the first entry whose isForMessage accepts a message.
     */
    public static final ChatItemType[] ITEM_TYPES = {
            new RowType(R.layout.chat_item_text_left, ConstantTable.viewModel, BaseChatItemViewModel.class, LTMType.TEXT, false),
            new RowType(R.layout.chat_item_text_right, ConstantTable.viewModel, BaseChatItemViewModel.class, LTMType.TEXT, true),
            new RowType(R.layout.chat_item_task_left, ConstantTable.taskViewModel, TaskChatItemViewModel.class, LTMType.TASK, false),
            new RowType(R.layout.chat_item_task_right, ConstantTable.taskViewModel, TaskChatItemViewModel.class, LTMType.TASK, true),
            new RowType(R.layout.chat_item_voice_left, BR.voiceChatItemVM, VoiceChatItemViewModel.class, LTMType.VOICE, false),
            new RowType(R.layout.chat_item_voice_right, BR.voiceChatItemVM, VoiceChatItemViewModel.class, LTMType.VOICE, true),
            new RowType(R.layout.chat_item_video_left, BR.videoChatItemVM, VideoChatItemViewModel.class, LTMType.VIDEO, false),
            new RowType(R.layout.chat_item_video_right, BR.videoChatItemVM, VideoChatItemViewModel.class, LTMType.VIDEO, true),
    };

    /**
     * Backs the adapter, so position n is row n. It is only appended to and holds only messages
     * that pass isShown, so each has a type index of 0 or more.
     */
    public final List<LTMessage> messages = new ArrayList<>();
    /**
     * This one LiveData is handed to every row's bind call.
     */
    public final MutableLiveData<ChatSetAdapter.SelectionAction> selectionAction = new MutableLiveData<>();
    public RecyclerView listView;
    /**
     * Kept only so that onDestroyView can clear each holder's view model.
     */
    public final List<ChatBindingViewHolder> holders = new ArrayList<>();
    public String chatId;
    public LTChatType chatType;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        chatId = requireArguments().getString("extra_id");
        chatType = (LTChatType) requireArguments().getSerializable("extra_type");
        // The map is read while BadgeCounter's own lock is held, so code that locks the same
        // object cannot change it during the loop.
        synchronized (BadgeCounter.getInstance()) {
            for (LTMessage message : BadgeCounter.getInstance().messages.values()) {
                if (isShown(message)) {
                    messages.add(message);
                }
            }
        }
        for (LTMessage message : messages) {
            // The read receipts of the user's messages that ask for them are fetched again.
            BadgeCounter.getInstance().getMessage(message.getId());
        }
        // The list is the fragment's whole view. The adapter reads messages directly, so every
        // addition to that list needs a matching notify call.
        listView = new RecyclerView(inflater.getContext());
        listView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        listView.setAdapter(new RecyclerView.Adapter<ChatBindingViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // Never -1 here, since every listed message passed isShown; this keeps the
                // ITEM_TYPES lookup in onCreateViewHolder in range.
                return typeOf(messages.get(position));
            }

            @NonNull
            @Override
            public ChatBindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ChatBindingViewHolder holder = ITEM_TYPES[viewType].createViewHolder(parent);
                holders.add(holder);
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull ChatBindingViewHolder holder, int position) {
                // Binds the holder to the message now at this position, together with the shared
                // selection LiveData and the host activity.
                holder.bind(messages.get(position), selectionAction, requireActivity());
            }

            @Override
            public int getItemCount() {
                return messages.size();
            }
        });
        // Registered after the adapter is set, because the callbacks notify listView's adapter.
        BadgeCounter.getInstance().addMessageListener(this);
        return listView;
    }

    @Override
    public void onDestroyView() {
        // Unregistered first, so that no later batch or receipt change reaches a list whose view
        // is going away.
        BadgeCounter.getInstance().removeMessageListener(this);
        // The view models the rows show last are cleared too, as a row clears its old one on rebind.
        for (ChatBindingViewHolder holder : holders) {
            if (holder.viewModel != null) {
                holder.viewModel.onCleared();
            }
        }
        holders.clear();
        super.onDestroyView();
    }

    /** The index of the row type of the message in ITEM_TYPES, -1 for none. */
    public static int typeOf(LTMessage message) {
        // For example, a TEXT message sent by the signed-in user fails entry 0, whose outgoing is
        // false, and matches entry 1, so typeOf returns 1.
        for (int i = 0; i < ITEM_TYPES.length; i++) {
            if (ITEM_TYPES[i].isForMessage(message)) {
                return i;
            }
        }
        return -1;
    }

    public boolean isShown(LTMessage message) {
        return message.getChatType() == chatType && message.getChatId().equals(chatId) && typeOf(message) >= 0;
    }

    @Override
    public void onMessagesLoaded(ConversationKeys.MessageSource messageSource, LTChatType chatType, String peerId, String discussId, List<LTMessage> messageList) {
        for (LTMessage message : messageList) {
            // contains depends on LTMessage equality and stops a message already listed from being
            // added again. Each new message gets its own insert notice and a scroll to the last
            // row. A batch of three in which one belongs to another chat adds two rows.
            if (isShown(message) && !messages.contains(message)) {
                messages.add(message);
                listView.getAdapter().notifyItemInserted(messages.size() - 1);
                listView.scrollToPosition(messages.size() - 1);
            }
        }
    }

    @Override
    public void onConversationCleared(String peerId, LTChatType chatType) {
    }

    @Override
    public void onMessageRecalled(LTMessage message) {
    }

    @Override
    public void onMessageUpdated(LTMessage message) {
    }

    @Override
    public void onMessageDeleted(LTMessage message) {
    }

    @Override
    public void onReceiptChanged(LTMessage message) {
        // The row of the first equal message is rebound so that its receipt state is drawn again.
        if (messages.contains(message)) {
            listView.getAdapter().notifyItemChanged(messages.indexOf(message));
        }
    }

    /** The rows of the messages of one kind, received (left) or the user's own (right). */
    public static class RowType extends ChatItemType {
        public final LTMType type;
        public final boolean outgoing;

        public RowType(int layoutRes, int variableId, Class<? extends BaseChatItemViewModel> viewModelClass, LTMType type, boolean outgoing) {
            super(layoutRes, variableId, viewModelClass);
            this.type = type;
            this.outgoing = outgoing;
        }

        @Override
        public boolean isForMessage(LTMessage message) {
            // With no signed-in user, every message counts as received, so only the left-hand
            // types can match.
            MyProfile user = App.INSTANCE.getUser();
            return message.getType() == type && outgoing == (user != null && user.getUserId().equals(message.getSenderId()));
        }
    }
}
