/*
 * Base for ExoPlayer media chunks that carry a sequence number. Subclasses say whether they are
 * the last chunk, and getNextChunkIndex derives the following index from that number.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.Assertions;

public abstract class BaseChunk extends Chunk {
    public final long sequenceNumber;

    public BaseChunk(DataSource dataSource, DataSpec dataSpec, Format format, int trackSelectionReason, @Nullable Object trackSelectionData, long startTimeUs, long endTimeUs, long sequenceNumber) {
        // Every chunk passes the same fixed data type, 1, to Chunk.
        super(dataSource, dataSpec, 1, format, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs);
        // Throws a NullPointerException when format is null.
        Assertions.checkNotNull(format);
        this.sequenceNumber = sequenceNumber;
    }

    public abstract boolean isLastChunk();

    // -1 marks an unset index and is passed through unchanged
    public long getNextChunkIndex() {
        long chunkIndex = sequenceNumber;
        // Example: sequence number 5 gives 6.
        return chunkIndex != -1L ? 1L + chunkIndex : -1L;
    }
}
