/*
 * Streams an HTTP response body to disk on a background thread and reports progress through
 * LiveData. download creates a Task and starts it. start checks the call and sets the first
 * loading state on the calling thread. run then executes the call synchronously on a shared pool,
 * copies in 8 KB chunks, and posts progress, success or failure with postValue. cancel cancels the
 * call, and run checks for that between chunks.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.syrorix.edu.im.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Downloads a URL into a file through the app's API client, off the main thread. The file is
 * written under a temporary name and renamed when complete, so a broken download never leaves a
 * partial file at the destination.
 */
public final class FileDownloader {
    /**
     * A cached pool starts a thread for each concurrent download and reuses idle threads, so
     * downloads never queue behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private FileDownloader() {
    }

    public static Task download(String url, File dest) {
        Task task = new Task(url, dest);
        task.start();
        return task;
    }

    /**
     * One download. While loading, state carries the percentage done as a Long (null when the
     * size is unknown); on success it carries the destination File; on failure a message.
     */
    public static class Task {
        public final Call<ResponseBody> call;
        public final MutableLiveData<ApiResult<Object>> state = new MutableLiveData<>();
        public final File dest;

        public Task(String url, File dest) {
            this.dest = dest;
            // An empty or null url leaves call null, which start reports as a failure instead of
            // running.
            this.call = TextUtils.isEmpty(url) ? null : App.INSTANCE.getApi().download(url);
        }

        public void start() {
            Application app = App.INSTANCE.getApplication();
            if (call == null) {
                state.setValue(ApiResult.failure(app.getString(R.string.download_fail_with_empty_url), null));
                return;
            }
            // setValue must run on the main thread, so start, and therefore download, must be
            // called from it. run uses postValue because it runs on a pool thread.
            state.setValue(ApiResult.loading(0L));
            EXECUTOR.execute(this::run);
        }

        public void cancel() {
            if (call != null) {
                call.cancel();
            }
        }

        private void run() {
            Application app = App.INSTANCE.getApplication();
            // The partial file sits beside dest; for example, a.pdf is written as a.pdf.download.
            File temp = new File(dest.getParentFile(), dest.getName() + ".download");
            try {
                Response<ResponseBody> response = call.execute();
                ResponseBody body = response.body();
                // An HTTP error or a missing body reports the status code and returns before any
                // file is touched.
                if (!response.isSuccessful() || body == null) {
                    state.postValue(ApiResult.failure(app.getString(R.string.download_fail_with_code, response.code()), null));
                    return;
                }
                long total = body.contentLength();
                long done = 0;
                // Starting at -1 ensures the first computed percentage, even 0, gets posted.
                long lastPercent = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        // Cancellation is noticed at most one chunk late. The thrown IOException
                        // goes through the same cleanup as a broken read.
                        if (call.isCanceled()) {
                            throw new IOException("Canceled");
                        }
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) {
                            // For example, 4096 of 8192 bytes gives 50. When contentLength is -1
                            // or 0, no progress is posted before the result.
                            long percent = done * 100 / total;
                            // Only whole-percent steps are posted, so observers are not flooded.
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                state.postValue(ApiResult.loading(percent));
                            }
                        }
                    }
                }
                // Any earlier file at dest is removed before the finished download takes its
                // place.
                if (dest.exists()) {
                    dest.delete();
                }
                if (!temp.renameTo(dest)) {
                    throw new IOException("Cannot move " + temp + " to " + dest);
                }
                state.postValue(ApiResult.success(dest));
            } catch (IOException e) {
                // The partial file is removed whether reading, writing, renaming or cancelling
                // failed.
                temp.delete();
                // A cancelled download reports nothing further: its owner is gone.
                if (!call.isCanceled()) {
                    state.postValue(ApiResult.failure(app.getString(R.string.download_fail), null));
                }
            }
        }
    }
}
