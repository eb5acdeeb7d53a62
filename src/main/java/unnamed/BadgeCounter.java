package unnamed;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

import androidx.preference.PreferenceManager;

import com.syrorix.edu.im.R;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.chat.LTMExtra;
import com.syrorix.im.chat.LTMState;
import com.syrorix.im.chat.LTMTransferState;
import com.syrorix.im.chat.LTMType;
import com.syrorix.im.entity.LTMAttachment;
import com.syrorix.im.entity.LTMessage;
import com.syrorix.im.entity.LTReceiptUser;

import cn.com.syrorix.edu.repository2.ICallback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MultipartBody;

/**
 * Counts the unread chat messages of each conversation, as the IM client receives them, and has
 * each one notified unless the chat's notices are off. It also keeps the messages of this session
 * (received and sent) under a local id, with the read receipts of the user's own ones, and tells
 * the listening screens of their changes.
 */
public class BadgeCounter {
    public static final BadgeCounter INSTANCE = new BadgeCounter();

    public final Map<String, Integer> unreadCounts = new HashMap<>();
    public final Map<Long, LTMessage> messages = new LinkedHashMap<>();
    public final List<ConversationKeys.MessageListener> messageListeners = new CopyOnWriteArrayList<>();
    public final List<TransferListener> transferListeners = new CopyOnWriteArrayList<>();
    public long lastMessageId;

    public static BadgeCounter getInstance() {
        return INSTANCE;
    }

    public static String key(String chatId, LTChatType chatType) {
        return chatType + ":" + chatId;
    }

    public synchronized int getUnreadCount(String chatId, LTChatType chatType) {
        Integer count = unreadCounts.get(key(chatId, chatType));
        return count != null ? count : 0;
    }

    /**
     * A message that arrived: it counts as unread in its chat, the listening screens hear of it,
     * then, unless the chat's notices or the reminders are off, the notification of the chat shows
     * it (or only how many messages came, when the settings hide the content), with the chosen
     * sound unless it is off and, when the chat allows it, vibration.
     */
    public void onMessageReceived(LTMessage message) {
        keep(message);
        synchronized (this) {
            String key = key(message.getChatId(), message.getChatType());
            unreadCounts.put(key, getUnreadCount(message.getChatId(), message.getChatType()) + 1);
        }
        boolean user = message.getChatType() == LTChatType.USER;
        for (ConversationKeys.MessageListener listener : messageListeners) {
            listener.onMessagesLoaded(ConversationKeys.MessageSource.SERVER, message.getChatType(), user ? message.getChatId() : null,
                    user ? null : message.getChatId(), java.util.Collections.singletonList(message));
        }
        Application app = App.INSTANCE.getApplication();
        ChatSettings settings = ChatSettings.load(app, message.getChatId(), message.getChatType());
        if (settings.noticeEnabled && NotificationController.isRemindEnabled(app)) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
            String ringtone = preferences.getString(app.getString(R.string.preference_message_remind_audio_name), null);
            Uri sound = !preferences.getBoolean(app.getString(R.string.preference_message_remind_audio), true) ? null
                    : ringtone != null ? Uri.parse(ringtone) : Settings.System.DEFAULT_NOTIFICATION_URI;
            long[] vibratePattern = settings.vibrateEnabled ? new long[]{0, 200} : null;
            boolean content = preferences.getBoolean(app.getString(R.string.preference_message_remind_notification), true);
            NotificationHelper.INSTANCE.notifyMessage(message, content, sound, vibratePattern);
        }
    }

    /**
     * Sends a message from the signed-in user to a chat over the IM server: a text, or with an
     * extra a task message under title (type null picks TASK or TEXT so). An empty senderName
     * lets the server name the sender; receipt asks the receivers to confirm reading. The
     * callback, when given, hears the id the server gave the message, or null when it failed.
     */
    public void sendMessage(String chatId, String content, String senderName, String title, LTChatType chatType, LTMType type,
                            LTMExtra extra, final ResultCallback<String> callback, boolean receipt) {
        LTMessage message = new LTMessage();
        message.chatId = chatId;
        message.chatType = chatType;
        message.senderName = senderName;
        message.content = content;
        message.title = title;
        message.type = type != null ? type : extra != null ? LTMType.TASK : LTMType.TEXT;
        message.extra = extra;
        message.receipt = receipt;
        message.time = App.INSTANCE.now();
        ImManager.getInstance().getApi(App.INSTANCE.getApplication()).sendMessage(message).enqueue(new ICallback<String>() {
            @Override
            public void onCallback(ApiResult<String> result) {
                if (result.isSuccess()) {
                    message.serverId = result.getData();
                    keep(message);
                }
                if (callback != null) {
                    callback.onResult(result.isSuccess() ? result.getData() : null);
                }
            }
        });
    }

    /** The user has read the chat. */
    public synchronized void clearUnread(String chatId, LTChatType chatType) {
        unreadCounts.remove(key(chatId, chatType));
    }

    /** Keeps the message under a new local id, unless it has one. */
    public synchronized void keep(LTMessage message) {
        if (message.id == 0) {
            message.id = ++lastMessageId;
        }
        messages.put(message.id, message);
    }

    /**
     * The message kept under the local id, or null. A message of the user's that asks for read
     * receipts has them fetched again; the listeners hear onReceiptChanged when they arrive.
     */
    public LTMessage getMessage(long id) {
        LTMessage message;
        synchronized (this) {
            message = messages.get(id);
        }
        if (message != null && message.receipt && message.serverId != null) {
            refreshReceipts(message);
        }
        return message;
    }

    /** Fetches who of the receivers has read the message from the IM server. */
    public void refreshReceipts(LTMessage message) {
        ImManager.getInstance().getApi(App.INSTANCE.getApplication()).getMessageReceipts(message.serverId).enqueue(new ICallback<List<LTReceiptUser>>() {
            @Override
            public void onCallback(ApiResult<List<LTReceiptUser>> result) {
                if (result.isSuccess() && result.getData() != null) {
                    message.receiptUsers = result.getData();
                    for (ConversationKeys.MessageListener listener : messageListeners) {
                        listener.onReceiptChanged(message);
                    }
                }
            }
        });
    }

    /**
     * Moves the file of an attachment message: one the server has (url) is fetched into the
     * download folder; one of the user's not yet sent (local file, no url) is uploaded and the
     * message then sent. The transfer listeners hear each step (START, PROGRESS with the
     * percentage, SUCCESS, or FAIL). Does nothing while a transfer of it runs.
     */
    public void startTransfer(LTMessage message) {
        LTMAttachment attachment = message.getAttachment();
        if (attachment == null || attachment.transferState == LTMTransferState.START
                || attachment.transferState == LTMTransferState.PROGRESS) {
            return;
        }
        if (attachment.url == null || attachment.url.isEmpty()) {
            upload(message);
            return;
        }
        String name = Uri.parse(attachment.url).getLastPathSegment();
        File dest = new File(FileUtils.getDownloadDir(App.INSTANCE.getApplication()),
                message.serverId + "_" + (name != null ? name : "attachment"));
        attachment.transferState = LTMTransferState.START;
        attachment.progress = 0;
        notifyTransfer(message);
        FileDownloader.Task task = FileDownloader.download(attachment.url, dest);
        task.state.observeForever(new androidx.lifecycle.Observer<ApiResult<Object>>() {
            @Override
            public void onChanged(ApiResult<Object> result) {
                if (result.isLoading()) {
                    if (result.getData() instanceof Long) {
                        attachment.transferState = LTMTransferState.PROGRESS;
                        attachment.progress = ((Long) result.getData()).intValue();
                    }
                } else {
                    task.state.removeObserver(this);
                    if (result.isSuccess()) {
                        attachment.localPath = dest.getAbsolutePath();
                        attachment.transferState = LTMTransferState.SUCCESS;
                    } else {
                        attachment.transferState = LTMTransferState.FAIL;
                    }
                }
                notifyTransfer(message);
            }
        });
    }

    /** Uploads the local file of an unsent message, then sends the message with the file's url. */
    public void upload(LTMessage message) {
        LTMAttachment attachment = message.getAttachment();
        if (attachment.localPath == null || !new File(attachment.localPath).exists()) {
            attachment.transferState = LTMTransferState.FAIL;
            notifyTransfer(message);
            return;
        }
        attachment.transferState = LTMTransferState.START;
        notifyTransfer(message);
        MultipartBody body;
        try {
            body = UploadRequestBuilder.instance("im", attachment.localPath, null);
        } catch (IOException e) {
            failSending(message);
            return;
        }
        App.INSTANCE.getApi().uploadFile(body).enqueue(new ICallback<String>() {
            @Override
            public void onCallback(ApiResult<String> uploaded) {
                if (uploaded.isLoading()) {
                    return;
                }
                if (!uploaded.isSuccess()) {
                    failSending(message);
                    return;
                }
                attachment.url = uploaded.getData();
                message.time = App.INSTANCE.now();
                ImManager.getInstance().getApi(App.INSTANCE.getApplication()).sendMessage(message).enqueue(new ICallback<String>() {
                    @Override
                    public void onCallback(ApiResult<String> sent) {
                        if (sent.isLoading()) {
                            return;
                        }
                        if (sent.isSuccess()) {
                            message.serverId = sent.getData();
                            message.state = LTMState.SEND_SUCCESS;
                            attachment.transferState = LTMTransferState.SUCCESS;
                            keep(message);
                            notifyTransfer(message);
                        } else {
                            failSending(message);
                        }
                    }
                });
            }
        });
    }

    private void failSending(LTMessage message) {
        message.state = LTMState.SEND_FAILED;
        message.getAttachment().transferState = LTMTransferState.FAIL;
        notifyTransfer(message);
    }

    public void notifyTransfer(LTMessage message) {
        for (TransferListener listener : transferListeners) {
            listener.onTransferChanged(message);
        }
    }

    public void addTransferListener(TransferListener listener) {
        transferListeners.add(listener);
    }

    public void removeTransferListener(TransferListener listener) {
        transferListeners.remove(listener);
    }

    /** Hears how the transfer of an attachment's file goes. */
    public interface TransferListener {
        void onTransferChanged(LTMessage message);
    }

    public void addMessageListener(ConversationKeys.MessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(ConversationKeys.MessageListener listener) {
        messageListeners.remove(listener);
    }

    /** Forgets every count, e.g. when the user logs out. */
    public synchronized void clear() {
        unreadCounts.clear();
        messages.clear();
    }
}
