/*
 * Saves crashes to disk and uploads them later through a single enum instance. recordCrash builds
 * a CrashReport with the time, user id, app info, device info and stack trace, then serializes it
 * to a file ending in .cr in the crash directory. uploadAll lists those files, reads each one
 * back, fills in a default package name and platform, and sends it through the app API. A file is
 * deleted only when the server reports success, so failed uploads are tried again on the next
 * call.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import cn.com.syrorix.edu.repository2.ICallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

public enum CrashReporter {
    INSTANCE;

    public final void fillAppInfo(CrashReport report) {
        AppInfo info = App.INSTANCE.getAppInfo();
        if (info != null) {
            report.setPkgName(info.packageName);
            report.setVersionName(info.versionName);
            report.setVersionCode(String.valueOf(info.versionCode));
        }
    }

    public final void fillStackTrace(CrashReport report, Throwable throwable) {
        // Also prints the trace to standard error before it is captured as text.
        throwable.printStackTrace();
        StringWriter result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);
        throwable.printStackTrace(printWriter);
        Throwable cause = throwable.getCause();

        // Appends the trace of each cause in the chain after the main trace.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }

        String stringResult = result.toString();
        printWriter.close();
        report.setStackTrace(stringResult);
    }

    public final void fillDeviceInfo(CrashReport report) {
        report.setDeviceModel(Build.MODEL);
        report.setRomVersion(Build.DISPLAY);
        report.setImei(DeviceUtils.getImei(App.INSTANCE.getApplication()));
        report.setSdkInt(new BigDecimal(Build.VERSION.SDK_INT));
    }

    public final void fillUserId(CrashReport report) {
        // When getUser returns null, the report gets a null user id.
        report.setUserId(App.INSTANCE.getUser() != null ? App.INSTANCE.getUser().getUserId() : null);
    }

    public final File[] listCrashFiles(Context context) {
        // listFiles returns null when the directory cannot be listed; uploadPendingCrashes checks
        // for that.
        return FileUtils.getCrashDir(context).listFiles((dir, name) -> name.endsWith(".cr"));
    }

    public final void uploadCrashFile(File file) {
        if (file != null && file.exists()) {
            try {
                ObjectInputStream objectInputStream = new ObjectInputStream(new FileInputStream(file));
                // A file that does not hold a CrashReport fails the cast, is caught below and
                // stays on disk.
                CrashReport report = (CrashReport) objectInputStream.readObject();
                objectInputStream.close();
                // A report saved without a package name takes the current app's.
                if (report.getPkgName() == null) {
                    report.setPkgName(App.INSTANCE.getAppInfo().packageName);
                }

                if (report.getPlatform() == null) {
                    report.setPlatform("Android");
                }

                // The result arrives in the callback; if it is null or not a success, the file
                // stays and is sent again on a later upload.
                App.INSTANCE.getApi().reportCrash(report).enqueue(new ICallback<String>() {
                    @Override
                    public void onCallback(ApiResult<String> result) {
                        // A sent report is removed so it is not uploaded again
                        if (result != null && result.isSuccess()) {
                            if (!file.delete()) {
                                file.deleteOnExit();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public final void saveCrashFile(Context context, CrashReport report) {
        try {
            // A random UUID name keeps reports from separate crashes from overwriting one another.
            FileOutputStream fileOutputStream = new FileOutputStream(new File(FileUtils.getCrashDir(context), UUID.randomUUID().toString() + ".cr"));
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(report);
            objectOutputStream.flush();
            objectOutputStream.close();
        } catch (Exception e) {
            LogUtil.error(e);
        }

    }

    public void recordCrash(Context context, Throwable throwable) {
        // A null throwable records nothing, and any failure while building or saving is logged
        // instead of rethrown.
        if (throwable != null) {
            try {
                throwable.printStackTrace();
                CrashReport report = new CrashReport();
                report.setCrashTime(new Date());
                fillUserId(report);
                fillAppInfo(report);
                fillDeviceInfo(report);
                fillStackTrace(report, throwable);
                saveCrashFile(context, report);
            } catch (Exception e) {
                LogUtil.error(e);
            }

        }
    }

    public final void uploadPendingCrashes(Context context) {
        File[] files = listCrashFiles(context);
        if (files != null && files.length > 0) {
            File[] crashFiles = files;
            int count = files.length;

            for (int index = 0; index < count; ++index) {
                File file = crashFiles[index];
                uploadCrashFile(file);
            }
        }

    }

    public void uploadAll(Context context) {
        uploadPendingCrashes(context);
    }
}
