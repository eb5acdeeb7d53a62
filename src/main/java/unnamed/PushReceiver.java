package unnamed;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import cn.com.syrorix.edu.repository2.NotifyType;
import cn.com.syrorix.edu.repository2.entity.PushMessage;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.util.UUID;

public class PushReceiver implements PushMessages.Listener, PushNotifications.Listener {

    public Handler mHandler;

    public PushReceiver() {
        // Handler() binds to the calling thread's Looper, so construction needs a thread with a
        // Looper and posted work runs on it.
        this.mHandler = new Handler();

        PushManager.registerPushListener(this);
        PushManager.registerMessageListener(this);
    }

    /**
     * 延迟 2 秒后按 messageId 更新讨论数据
     *
     * @param code      code类型
     * @param messageId 推送的数据的Id
     */
    @Override
    public void onMessageArrived(String code, String messageId) {
        // The 2000 ms delay applies to every message; code is not used.
        mHandler.postDelayed(() -> App.INSTANCE.getRepository(DiscussRepository.class).getDiscuss(messageId, null), 2000);
    }

    /**
     * 推送内容非空时显示
     *
     * @param title   message title
     * @param content message content
     */
    @Override
    public void onReceivePush(String title, String messageId, String content, PushMessages.Payload vo) {
        LogUtil.debug("onReceivePush: " + content);
        try {
            NotifyType type = NotifyType.fromCode(vo != null ? vo.type : null);
            // A push of a notice type is that notice. Otherwise empty or null content shows
            // nothing, though it is still logged.
            if (type != NotifyType.TYPE_NONE)
                mHandler.post(() -> receiveNotice(type, title, messageId, content));
            else if (!TextUtils.isEmpty(content))
                mHandler.post(() -> PushNotifier.INSTANCE.show(title, content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The notice is stored as a PushMessage (a new one, or the one of its id and type), where the
     * notice list, the dashboard card and the unread counts find it, and is notified unless the
     * user turned the system notices or the reminders off.
     */
    public void receiveNotice(NotifyType type, String title, String messageId, String content) {
        PushMessageSource source = new PushMessageSource();
        source.id = messageId;
        source.type = type.code;
        source.title = title;
        source.msg = content;
        Application app = App.INSTANCE.getApplication();
        Box<PushMessage> box = App.INSTANCE.getBoxStore().boxFor(PushMessage.class);
        PushMessage message = null;
        if (source.id != null) {
            Query<PushMessage> query = box.query().equal(PushMessageFields.id, source.id).equal(PushMessageFields.type, type.code).build();
            message = query.findFirst();
            query.close();
        }
        if (message == null) {
            message = new PushMessage();
            message.setUuid(UUID.randomUUID().toString());
        }
        message.updateFrom(type, source, App.INSTANCE.now());
        message.setRead(false);
        box.put(message);
        if (ChatSettings.load(app, "", null).noticeEnabled && NotificationController.isRemindEnabled(app)) {
            NotificationHelper.INSTANCE.notifyPush(source, type);
        }
        NotificationController.INSTANCE.dispatchNotify(type, false, source);
    }
}
