/*
 * Shrinks a local picture and uploads it, reporting the outcome on the main thread. upload shows
 * the dialog, runs compress on the single background thread, then posts back to the main thread to
 * build the multipart body and start the call. compress reads the size alone, decodes a subsampled
 * bitmap, scales it exactly and writes it through saveBitmap, falling back to the source file at
 * any failure.
 */
package unnamed;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.IResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MultipartBody;

/**
 * Uploads pictures to the file server. A picture is first scaled down to at most MAX_SIZE pixels
 * on its longer side and saved as a JPEG in the cache, off the main thread.
 */
public class PictureUploader {
    public static final int MAX_SIZE = 1280;
    public static final int QUALITY = 85;
    /**
     * One thread, so pictures compress one at a time in the order upload was called.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public final File source;

    public PictureUploader(File source) {
        this.source = source;
    }

    /**
     * Uploads the picture at path into dir. The callback hears the url the server gave it, or the
     * failure. The dialog, if any, shows while the upload runs.
     */
    public static void upload(@Nullable LoadingDialog dialog, String dir, String path, ICallback<String> callback) {
        if (dialog != null) {
            dialog.show();
        }
        // Tied to the main looper, so the request is built and started there whichever thread
        // called upload.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            File file = new PictureUploader(new File(path)).compress();
            mainHandler.post(() -> {
                // Wraps callback so the dialog closes: after dispatchResponse only when callback
                // returns true, after onCallback always.
                ICallback<String> done = new ICallback<String>() {
                    @Override
                    public boolean dispatchResponse(IResponse<String> response) {
                        if (callback.dispatchResponse(response)) {
                            dismiss(dialog);
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public void onCallback(ApiResult<String> result) {
                        dismiss(dialog);
                        callback.onCallback(result);
                    }
                };
                try {
                    MultipartBody body = UploadRequestBuilder.instance(dir, file.getAbsolutePath(), null);
                    callback.call = App.INSTANCE.getApi().uploadFile(body);
                    done.executeByCall(callback.call);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failure to build the body reaches the caller as a failed result and closes
                    // the dialog on the way.
                    done.onCallback(ApiResult.failure(e.getMessage(), null));
                }
            });
        });
    }

    static void dismiss(@Nullable LoadingDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Writes the bitmap to file as a JPEG, and frees it afterwards when recycle is set.
     */
    public static boolean saveBitmap(File file, Bitmap bitmap, boolean recycle) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // The finally block recycles even when compress fails or throws, so with recycle set
            // the caller must not touch the bitmap afterwards.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (recycle) {
                bitmap.recycle();
            }
        }
    }

    /**
     * The picture scaled to fit MAX_SIZE, in the cache directory. A file that is no picture, or
     * that can't be rewritten, is returned as it is.
     */
    public File compress() {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        // A file the decoder can't read leaves these sizes at 0 or less, so it is uploaded
        // unchanged.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return source;
        }
        int sampleSize = 1;
        // Doubles the sample size while halving again would stay at or above MAX_SIZE: 4000x3000
        // stops at 2 (4000/4 = 1000 < 1280), decoding about 2000x1500.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= MAX_SIZE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            return source;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > MAX_SIZE) {
            float scale = (float) MAX_SIZE / longer;
            // Then scales exactly: 2000x1500 times 0.64 gives 1280x960; a picture already within
            // MAX_SIZE is only re-encoded.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap may return the same bitmap, which must not be recycled while
            // still in use.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        Application application = App.INSTANCE.getApplication();
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        // Keeps the base name: "a.png" becomes upload/a.jpg and ".hidden" becomes ".hidden.jpg";
        // two sources with the same base name share one target.
        File target = new File(new File(application.getCacheDir(), "upload"), (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        return saveBitmap(target, bitmap, true) ? target : source;
    }
}
