/*
 * Stand-in for BaiduMap of the Baidu map SDK, which no package registry serves. There are no
 * tiles: the map keeps its centre and zoom, moves them on animateMapStatus and on drags of its
 * MapView, tells the status and render listeners (a render "finishes" on the main looper after
 * each change), and takes a snapshot by drawing its MapView's placeholder.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

/** The map of a {@link MapView}. */
public class BaiduMap {
    /** Hears touches of the map. */
    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    /** Hears changes of the map's centre and zoom. */
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    /** Told when the map has been drawn. */
    public interface OnMapRenderCallback {
        void onMapRenderFinished();
    }

    /** Receives a snapshot of the map. */
    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    /** Status change reason: a gesture. */
    public static final int REASON_GESTURE = 1;
    /** Status change reason: the app. */
    public static final int REASON_DEVELOPER = 3;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private OnMapTouchListener touchListener;
    private OnMapStatusChangeListener statusListener;
    private OnMapRenderCallback renderCallback;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private final Runnable rendered = () -> {
        if (renderCallback != null) {
            renderCallback.onMapRenderFinished();
        }
    };

    BaiduMap(MapView view) {
        this.view = view;
        render();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    /** (The SDK's own spelling.) */
    public void setOnMapRenderCallbadk(OnMapRenderCallback callback) {
        renderCallback = callback;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.invalidate();
    }

    /** Removes the overlays (the stand-in draws none). */
    public void clear() {
        view.invalidate();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        moveTo(update.target != null ? update.target : status.target, update.zoom, REASON_DEVELOPER);
    }

    /** Draws the map view as it is now and hands the picture to callback on the main looper. */
    public void snapshot(SnapshotReadyCallback callback) {
        int w = view.getWidth() > 0 ? view.getWidth() : 480;
        int h = view.getHeight() > 0 ? view.getHeight() : 480;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        handler.post(() -> callback.onSnapshotReady(bitmap));
    }

    void onTouch(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
    }

    /** Moves the centre by a drag of dx, dy pixels (at zoom z one pixel spans 360 / (256 * 2^z) degrees). */
    void drag(float dx, float dy) {
        double degreesPerPixel = 360.0 / (256 * Math.pow(2, status.zoom));
        LatLng target = new LatLng(status.target.latitude + dy * degreesPerPixel,
                status.target.longitude - dx * degreesPerPixel);
        moveTo(target, status.zoom, REASON_GESTURE);
    }

    private void moveTo(LatLng target, float zoom, int reason) {
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChangeStart(status, reason);
        }
        status = new MapStatus(target, zoom);
        if (statusListener != null) {
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
        render();
    }

    private void render() {
        view.invalidate();
        handler.removeCallbacks(rendered);
        handler.post(rendered);
    }
}
