package com.syrorix.edu.im;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.NotificationController;

/**
 * Runs while the user is signed in to the IM server: ImManager starts it after the IM login and
 * LogoutReceiver stops it. Without an IM session it stops at once.
 */
public class ImService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationController.INSTANCE.getSession().load(this);
        if (!NotificationController.INSTANCE.getSession().isActive()) {
            stopSelf();
            return START_NOT_STICKY;
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
