/*
 * Wraps an upstream DataSource whose stream alternates runs of blockSize payload bytes with
 * length-prefixed side blocks. read passes payload through without crossing a run boundary; when a
 * run is used up, readBlock consumes the next side block, trims trailing zero bytes and hands the
 * rest to the listener. remaining carries the position within the current run across calls. open
 * and close throw here, so the caller opens and closes upstream directly.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class ChunkedDataSource implements DataSource {

  public interface BlockListener {
    void onBlock(ParsableByteArray reader);
  }

  public final DataSource upstream;
  public final int blockSize;
  public final BlockListener listener;
  public final byte[] oneByteBuffer;

  /**
   * Payload bytes left before the next side block; it starts at blockSize, so the stream begins
   * with payload.
   */
  public int remaining;

  public ChunkedDataSource(DataSource upstream, int blockSize, BlockListener listener) {
    Assertions.checkArgument(blockSize > 0);
    this.upstream = upstream;
    this.blockSize = blockSize;
    this.listener = listener;
    oneByteBuffer = new byte[1];
    remaining = blockSize;
  }

  @Override
  public void addTransferListener(TransferListener transferListener) {
    Assertions.checkNotNull(transferListener);
    upstream.addTransferListener(transferListener);
  }

  @Override
  public long open(DataSpec dataSpec) {
    throw new UnsupportedOperationException();
  }

  @Nullable
  @Override
  public Uri getUri() {
    return upstream.getUri();
  }

  @Override
  public Map<String, List<String>> getResponseHeaders() {
    return upstream.getResponseHeaders();
  }

  @Override
  public void close() {
    throw new UnsupportedOperationException();
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws IOException {
    // Example with blockSize 4: after 4 payload bytes, the next read consumes a side block first,
    // and if upstream ends there it returns -1.
    if (remaining == 0) {
      if (!readBlock()) {
        return -1;
      }
      remaining = blockSize;
    }

    // Never reads past the run boundary, so one call may return fewer bytes than requested.
    int bytesRead = upstream.read(buffer, offset, Math.min(remaining, readLength));
    if (bytesRead != -1) {
      remaining -= bytesRead;
    }
    return bytesRead;
  }

  // 读取一个长度前缀（单位 16 字节）的数据块，去掉末尾的 0 后交给 listener
  public final boolean readBlock() throws IOException {
    int bytesRead = upstream.read(oneByteBuffer, 0, 1);
    if (bytesRead == -1) {
      return false;
    }
    // The size byte counts 16-byte units: a byte of 3 means 48 bytes, the largest is 255 × 16 =
    // 4080, and 0 means an empty block.
    int size = (oneByteBuffer[0] & 0xFF) << 4;
    if (size == 0) {
      return true;
    }
    byte[] buffer = new byte[size];
    int bytesRemaining = size;
    int bytesOffset = 0;
    // Loops because upstream reads may return fewer bytes than asked; end of input inside a block
    // reports end of stream.
    while (bytesRemaining > 0) {
      int read = upstream.read(buffer, bytesOffset, bytesRemaining);
      if (read == -1) {
        return false;
      }
      bytesOffset += read;
      bytesRemaining -= read;
    }
    // Trailing zero bytes are dropped, so a block made only of zeros reaches no listener.
    while (size > 0 && buffer[size - 1] == 0) {
      --size;
    }
    if (size > 0) {
      listener.onBlock(new ParsableByteArray(buffer, size));
    }
    return true;
  }
}
