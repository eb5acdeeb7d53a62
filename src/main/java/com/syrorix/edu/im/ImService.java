/*
 * Keeps a polling loop on the main thread for as long as the IM session stays active. Each start
 * reloads the session; if it is inactive the service stops, otherwise the loop restarts. poll
 * requests the messages after the stored id, and its callback schedules the next poll. onDestroy
 * removes any poll still pending.
 */
package com.syrorix.edu.im;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import cn.com.syrorix.edu.repository2.ICallback;

import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.entity.LTMessage;

import java.util.List;

import unnamed.ApiResult;
import unnamed.BadgeCounter;
import unnamed.ImManager;
import unnamed.NotificationController;

/**
 * Runs while the user is signed in to the IM server: ImManager starts it after the IM login and
 * LogoutReceiver stops it. Without an IM session it stops at once; with one it asks the IM server
 * every few seconds for the messages that arrived since the last one received.
 */
public class ImService extends Service {
    /**
     * Polls are posted to the main looper; keeping one Runnable instance lets removeCallbacks find
     * and cancel the pending one.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable poll = this::poll;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationController.INSTANCE.getSession().load(this);
        if (!NotificationController.INSTANCE.getSession().isActive()) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Removing first keeps repeated start commands from running two loops side by side.
        handler.removeCallbacks(poll);
        handler.post(poll);
        // Sticky only when there is a session to poll for, so the system may recreate the service;
        // without a session it is not restarted.
        return START_STICKY;
    }

    /**
     * Hands each message received since the last one (kept in the session's preferences) to
     * BadgeCounter, in a chat with a user under the sender's id, then polls again while signed in.
     */
    public void poll() {
        SharedPreferences preferences = NotificationController.Session.preferences(this);
        // With no stored id the request is made with null.
        ImManager.getInstance().getApi(getApplication()).getMessages(preferences.getString("last_message_id", null)).enqueue(new ICallback<List<LTMessage>>() {
            @Override
            public void onCallback(ApiResult<List<LTMessage>> result) {
                if (result.isSuccess() && result.getData() != null) {
                    for (LTMessage message : result.getData()) {
                        if (message.chatType == LTChatType.USER) {
                            message.chatId = message.senderId;
                        }
                        // The id is saved after each message, in list order, so the next request
                        // starts after the last one handled.
                        preferences.edit().putString("last_message_id", message.serverId).apply();
                        BadgeCounter.getInstance().onMessageReceived(message);
                    }
                }
                // Rescheduled 3000 ms later whether the request succeeded or not; once the session
                // is inactive the loop ends.
                if (NotificationController.INSTANCE.getSession().isActive()) {
                    handler.postDelayed(poll, 3000);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(poll);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
