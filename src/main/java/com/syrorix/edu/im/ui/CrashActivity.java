/*
 * A screen shown after a crash. It reads the Throwable from the extra_data extra, formats it, logs
 * it, and offers four buttons: restart, wipe data then restart, share the report as plain text, or
 * show the details. Two elapsed-realtime stamps in the activity's private preferences detect crash
 * loops. restartApp records when it restarted, and onCreate records when this screen appeared. If
 * a new start comes within 3 seconds of either stamp, clearAllData deletes the app's files, except
 * those in the image cache and log folders.
 */
package com.syrorix.edu.im.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.syrorix.edu.im.R;

import java.io.File;

import unnamed.CrashLogUtils;
import unnamed.FileUtils;
import unnamed.LogUtil;
import unnamed.ProcessUtil;

public class CrashActivity extends AppCompatActivity {
    public SharedPreferences prefs;
    public String crashInfo;

    /**
     * Every button calls this method, which dispatches on the view id.
     */
    public void onClick(View view) {
        try {
            int id = view.getId();
            if (id == R.id.btn_crash_restart_app) {
                restartApp();

            } else if (id == R.id.btn_crash_back_to_login) {
                clearAllData();
                restartApp();

            } else if (id == R.id.btn_crash_report) {
                // Sharing only happens when a crash log file exists, but the text sent is the
                // formatted crashInfo, not the file's contents.
                if (CrashLogUtils.getLogFile(this, FileUtils.FolderType.crash) != null) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, crashInfo);
                    startActivity(intent);
                }

            } else if (id == R.id.btn_crash_show_detail) {
                ((TextView) view).setText(crashInfo);
            }

        } catch (Exception e) {
            // Errors from button handling are printed and swallowed so that the crash screen
            // itself does not crash.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_crash);
            Throwable throwable = (Throwable) getIntent().getSerializableExtra("extra_data");
            crashInfo = CrashLogUtils.formatCrashInfo(this, throwable);
            LogUtil.error("CrashActivity", crashInfo);

            prefs = getPreferences(Context.MODE_PRIVATE);
            long lastTime = prefs.getLong("extra_data", 0);
            long lastTime2 = prefs.getLong("extra_data_second", 0);
            long currentTime = SystemClock.elapsedRealtime();
            prefs.edit().putLong("extra_data_second", SystemClock.elapsedRealtime()).apply();
            // The currentTime > last test skips stamps larger than the current time, such as a
            // stamp saved before a reboot, because elapsedRealtime counts from boot.
            if ((currentTime > lastTime && currentTime - lastTime < 3000)
                    || (currentTime > lastTime2 && currentTime - lastTime2 < 3000)) {
                clearAllData();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void clearAllData() {
        LogUtil.info("------------> Crash Clear All Data");
        try {
            // The parent of the files directory is the app's data directory, so other folders
            // under it are walked as well, not only files.
            File filesFolder = getFilesDir().getParentFile();
            clearDirectory(filesFolder);
            File externalFilesFolder = getExternalFilesDir(null);
            if (externalFilesFolder != null) {
                clearDirectory(externalFilesFolder.getParentFile());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void clearDirectory(File directory) {
        if (directory != null) {
            File imageCacheFolder = FileUtils.getImageCacheDir(this);
            File logCacheFolder = FileUtils.getLogDir(this);
            // The excluded image cache and log folders are skipped with their whole subtree,
            // because recursion stops at them.
            if (!directory.equals(imageCacheFolder)
                    && !TextUtils.equals(directory.getAbsolutePath(), imageCacheFolder.getAbsolutePath())
                    && !directory.equals(logCacheFolder)
                    && !TextUtils.equals(directory.getAbsolutePath(), logCacheFolder.getAbsolutePath())) {
                if (directory.exists() && directory.isDirectory()) {
                    File[] files = directory.listFiles();
                    if (files != null) {
                        // Only regular files are deleted; directories are walked but stay in
                        // place, even when empty.
                        for (File file : files) {
                            if (file.isDirectory()) {
                                clearDirectory(file);
                            } else if (file.isFile()) {
                                boolean result = file.delete();
                                LogUtil.info("Delete file " + file.getAbsolutePath() + " " + result);
                            }
                        }
                    }
                }
            }
        }
    }

    public final void restartApp() {
        LogUtil.info("------------> Crash Restart App");
        try {
            // This stamp makes a crash within 3 seconds of the restart trigger the data wipe in
            // onCreate.
            prefs.edit().putLong("extra_data", SystemClock.elapsedRealtime()).apply();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage(getApplication().getPackageName());
            // CLEAR_TASK together with NEW_TASK removes the old task's activities before the app's
            // ACTION_VIEW activity starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            ProcessUtil.killProcess();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
