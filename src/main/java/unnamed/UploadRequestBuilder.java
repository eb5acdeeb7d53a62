/*
 * instance checks the file, picks its MIME type from the extension through getMimeType, wraps the
 * file body in ProgressBody when a listener is given, and assembles a form-data MultipartBody.
 * ProgressBody sits between OkHttp and the real body. It counts bytes as they pass through a
 * forwarding sink and posts percent updates to a Handler on the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Builds the multipart body of a file upload (POST file-server/upload): the part "dir" names the
 * kind of file (avatar, guardian, homework ...) and the part "file" carries the file, its name
 * URL-encoded so that any name fits in the part header.
 */
public class UploadRequestBuilder {

    /**
     * Hears the share of the file sent so far, in percent, on the main thread.
     */
    public interface ProgressListener {
        void onProgress(int percent);
    }

    /**
     * The upload body for the file at path. Throws when the file can't be read.
     */
    public static MultipartBody instance(String dir, String path, @Nullable ProgressListener listener) throws IOException {
        File file = new File(path);
        // Fails early, with the path as the message, for a missing path, a directory or an
        // unreadable file, before any request is built.
        if (!file.isFile() || !file.canRead()) {
            throw new FileNotFoundException(path);
        }
        RequestBody fileBody = RequestBody.create(MediaType.parse(getMimeType(file.getName())), file);
        if (listener != null) {
            fileBody = new ProgressBody(fileBody, listener);
        }
        // URLEncoder turns spaces into "+" and non-ASCII characters into %XX bytes of their UTF-8
        // form, so the receiving side must decode the filename to get the original back.
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("dir", dir)
                .addFormDataPart("file", URLEncoder.encode(file.getName(), "UTF-8"), fileBody)
                .build();
    }

    public static String getMimeType(String fileName) {
        // The extension is the text after the last dot, lower-cased; for example "Photo.JPG" gives
        // "jpg", which maps to "image/jpeg". A name with no dot, or with an extension MimeTypeMap
        // does not know, gets "application/octet-stream".
        int dot = fileName.lastIndexOf('.');
        String type = null;
        if (dot >= 0) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(dot + 1).toLowerCase(Locale.ROOT));
        }
        return type != null ? type : "application/octet-stream";
    }

    /**
     * Counts the bytes as OkHttp writes them and reports each new whole percent.
     */
    public static class ProgressBody extends RequestBody {
        public final RequestBody delegate;
        public final ProgressListener listener;
        public final Handler mainHandler = new Handler(Looper.getMainLooper());

        public ProgressBody(RequestBody delegate, ProgressListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(@NonNull BufferedSink sink) throws IOException {
            // The length is read once, up front. A length of -1 (unknown) or 0 makes every write
            // report 100.
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                int reported = -1;

                @Override
                public void write(@NonNull Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // For example, a 2000-byte body written in 512-byte chunks reports 25, 51, 76,
                    // then 100. Several chunks that land in the same percent are reported once.
                    // written*100 is computed as a long, so large files do not overflow it.
                    int percent = total > 0 ? (int) (written * 100 / total) : 100;
                    if (percent != reported) {
                        reported = percent;
                        // percent is fixed for each write, so every posted lambda carries its own
                        // value.
                        mainHandler.post(() -> listener.onProgress(percent));
                    }
                }
            });
            // counting is a buffer on top of the forwarding sink, so flush is needed to push the
            // last bytes through it. Without the flush the tail of the file would not reach OkHttp
            // and the final percent would not be reported.
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
