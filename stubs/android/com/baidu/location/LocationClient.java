/*
 * Stand-in for LocationClient of the Baidu location SDK, which no package registry serves. The
 * real one asks the device and Baidu's servers; this stand-in reports the device position it has
 * been given (setDevicePosition, by the start command or a test), once on start() and then every
 * scan span (1000 ms or more) until stop(). With no position known it reports nothing.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Locates the device and tells its listeners. */
public class LocationClient {
    private static BDLocation devicePosition;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation position = getDevicePosition();
            if (position != null) {
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(copy(position));
                }
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    /**
     * The context is ignored in this stub, unlike the SDK's client, which uses it to reach its
     * location service.
     */
    public LocationClient(Context context) {
    }

    /** Where the device is (with its address and city), or null when unknown. */
    public static synchronized void setDevicePosition(BDLocation position) {
        devicePosition = position;
    }

    public static synchronized BDLocation getDevicePosition() {
        return devicePosition;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private static BDLocation copy(BDLocation position) {
        BDLocation fix = new BDLocation();
        fix.setLatitude(position.getLatitude());
        fix.setLongitude(position.getLongitude());
        fix.setAddrStr(position.getAddrStr());
        fix.setCity(position.getCity());
        return fix;
    }
}
