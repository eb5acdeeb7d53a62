/*
 * Runs a check-then-download sequence for an app update and reports its state to one listener.
 * download marks the service running and sends the version check. A usable URL starts a worker
 * thread running fetch, which streams the file to the cache and posts progress. install and finish
 * then run on the main thread. progress is written only inside main-thread posts, while cancelled
 * is shared with the worker thread.
 */
package com.syrorix.edu.im;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import cn.com.syrorix.edu.repository2.ICallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import unnamed.ApiResult;
import unnamed.App;
import unnamed.LogUtil;
import unnamed.NotificationController;
import unnamed.ServerEnvironment;
import unnamed.VersionInfo;

/**
 * Downloads the newest app package the server offers (common-server/apps/checkVersion) into the
 * cache and opens the installer. It runs while a screen is bound to it; the bound listener hears
 * the progress: 0 to 99 while downloading, 100 when the installer opens, a negative value on
 * failure or when no package is offered.
 */
public class UpgradeService extends Service {
    /**
     * Name of the single file in the cache directory; each download overwrites it.
     */
    public static final String PACKAGE_FILE = "upgrade.apk";

    /** Hears the download progress, on the main thread. */
    public interface OnProgressListener {
        void onProgress(int progress);
    }

    /** What a bound client gets: the service itself. */
    public class LocalBinder extends Binder {
        public UpgradeService getService() {
            return UpgradeService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    @Nullable
    private OnProgressListener listener;
    private boolean running;
    /**
     * Volatile because the worker thread checks it between reads while onDestroy sets it.
     */
    private volatile boolean cancelled;
    /**
     * Stays -1 until the first publish, then changes only inside main-thread posts.
     */
    private int progress = -1;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        cancelled = true;
        listener = null;
        super.onDestroy();
    }

    /** The listener hears the progress from now on, starting with the progress of a download under way. */
    public void setOnProgressListener(@Nullable OnProgressListener listener) {
        this.listener = listener;
        // Replays the last stored value, which can lag behind updates still queued on the main
        // handler.
        if (listener != null && running) {
            listener.onProgress(progress);
        }
    }

    /** Asks the server for the newest package and downloads it; does nothing while a download runs. */
    public void download() {
        if (running) {
            return;
        }
        running = true;
        // Reset so that a cancel from an earlier run does not stop this one.
        cancelled = false;
        publish(0);
        // Locale.ROOT keeps the lower-casing of the mode name independent of the device language.
        String env = ServerEnvironment.INSTANCE.getCurrent(this).getMode().name().toLowerCase(Locale.ROOT);
        new ICallback<VersionInfo>() {
            @Override
            public void onCallback(ApiResult<VersionInfo> result) {
                VersionInfo info = result.getData();
                // A failed check, missing data or an empty URL ends the run with -1.
                if (result.isSuccess() && info != null && !TextUtils.isEmpty(info.url)) {
                    // The download blocks, so it runs on its own thread rather than in the
                    // callback.
                    new Thread(() -> fetch(info.url), "upgrade-download").start();
                } else {
                    finish(-1);
                }
            }
        }.executeByCall(App.INSTANCE.getApi().checkVersion(NotificationController.INSTANCE.appSecret,
                App.INSTANCE.getAppInfo().packageName, env));
    }

    /** Writes the package to the cache, reporting each whole percent, then opens the installer. */
    private void fetch(String url) {
        File file = new File(getCacheDir(), PACKAGE_FILE);
        Request request = new Request.Builder().url(url).build();
        try (Response response = App.INSTANCE.getHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                // A non-2xx status or a missing body takes the same catch path as a network error:
                // the file is deleted and -1 is reported.
                throw new IOException("HTTP " + response.code());
            }
            // contentLength is -1 when the server sends no length; percent then stays 0 for the
            // whole download.
            long total = body.contentLength();
            long done = 0;
            int shown = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    // On cancel the loop stops without opening the installer or publishing a final
                    // value.
                    if (cancelled) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    // Example: a total of 2,000,000 and 1,007,616 bytes done give 50. The cap at
                    // 99 leaves 100 for the moment the installer opens. Comparing with shown posts
                    // each percent once, instead of once per 8192-byte read.
                    int percent = total > 0 ? (int) Math.min(99, done * 100 / total) : 0;
                    if (percent != shown) {
                        shown = percent;
                        publish(percent);
                    }
                }
            }
            // Installer and final 100 run on the main thread, after the streams are closed.
            mainHandler.post(() -> {
                install(file);
                finish(100);
            });
        } catch (IOException e) {
            LogUtil.info("Upgrade download failed: " + e);
            // A partly written file is removed so the cache holds no broken package.
            file.delete();
            mainHandler.post(() -> finish(-1));
        }
    }

    private void install(File file) {
        // The authority is the package name plus .fileprovider, which must match a FileProvider
        // declared by the app.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a service context; the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    private void publish(int value) {
        mainHandler.post(() -> {
            // Stored before the listener check, so a listener attached later still gets this value
            // through setOnProgressListener.
            progress = value;
            // After onDestroy cancelled is true and the listener is null, so posts still queued
            // are dropped.
            if (listener != null && !cancelled) {
                listener.onProgress(value);
            }
        });
    }

    private void finish(int value) {
        // running clears at once, so download can start again even before the final value reaches
        // the listener.
        running = false;
        publish(value);
    }
}
