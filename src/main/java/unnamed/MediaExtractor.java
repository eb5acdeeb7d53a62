/*
 * Contract for an extractor that opens a DataReader at a position and length for a URI with its
 * response headers, sends parsed output to an ExtractorOutput, and is driven by repeated read
 * calls.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.upstream.DataReader;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface MediaExtractor {
    void open(DataReader dataReader, Uri uri, Map<String, List<String>> responseHeaders, long position, long length, ExtractorOutput output) throws IOException;

    void cancel();
    int read(PositionHolder positionHolder)  throws IOException;

    long getDuration();

    void release();

    void seek(long position, long timeUs);
}
