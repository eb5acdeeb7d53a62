package unnamed;

import android.os.Handler;
import android.text.TextUtils;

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
            // Empty or null content shows nothing, though it is still logged.
            if (!TextUtils.isEmpty(content))
                mHandler.post(() -> PushNotifier.INSTANCE.show(title, content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
