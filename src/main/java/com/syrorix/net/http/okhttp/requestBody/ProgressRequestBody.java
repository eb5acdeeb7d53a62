/*
 * Decorates a RequestBody: the content type and length come from the wrapped body, and writeTo
 * routes the wrapped body's bytes through a counting sink that calls the listener after every
 * chunk.
 */
package com.syrorix.net.http.okhttp.requestBody;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a request body and reports how many of its bytes have been written while it is sent.
 */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody body;
    private final ProgressListener listener;

    public ProgressRequestBody(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once per writeTo. OkHttp uses -1 for an unknown length, and in that case done is
        // never true.
        final long contentLength = contentLength();
        // A new sink is made on every call, so each write of the body, e.g. on a retry, counts
        // from zero.
        Sink counting = new ForwardingSink(sink) {
            long bytesWritten;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // The count grows only after the chunk has been written. For example, a 20000-byte
                // body written as 8192, 8192 and 3616 bytes reports 8192, 16384 and 20000, with
                // done true on the last.
                super.write(source, byteCount);
                bytesWritten += byteCount;
                if (listener != null) {
                    listener.onProgress(bytesWritten, contentLength, bytesWritten == contentLength);
                }
            }
        };
        // The wrapped body writes into this buffer; the flush below pushes its last bytes through
        // the counting sink, so the final progress call happens before writeTo returns.
        BufferedSink buffered = Okio.buffer(counting);
        body.writeTo(buffered);
        buffered.flush();
    }

    public interface ProgressListener {
        void onProgress(long bytesWritten, long contentLength, boolean done);
    }
}
