/*
 * DataSource that streams RTMP through RtmpClient. open creates and opens the client and reports
 * transfer start; read delegates to the client and counts bytes; close reports the end of the
 * transfer and releases the client. open must be called before read.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.IOException;

import net.butterflytv.rtmp_client.RtmpClient;

/**
 * RTMP 协议的DataSource
 */
public final class RtmpDataSource extends BaseDataSource {
  static {
    // Runs once, when the class is first loaded.
    LibraryInfo.registerModule("goog.exo.rtmp");
  }

  @Nullable public Uri uri;
  @Nullable public RtmpClient client;

  public RtmpDataSource() {
    super(true);
  }

  @Override
  public long open(DataSpec dataSpec) throws RtmpClient.RtmpIOException {
    transferInitializing(dataSpec);
    client = new RtmpClient();
    // client is assigned before this call, so if opening throws, close still closes it; uri stays
    // null, so transferEnded is not reported.
    client.open(dataSpec.uri.toString(), false);
    uri = dataSpec.uri;
    transferStarted(dataSpec);
    // Returns -1 instead of a byte count, since the length is not known at open.
    return -1L;
  }

  @Override
  public void close() {
    // The uri check ensures transferEnded is reported once and only after a successful open.
    if (uri != null) {
      uri = null;
      transferEnded();
    }
    if (client != null) {
      client.close();
      client = null;
    }
  }

  @Nullable
  @Override
  public Uri getUri() {
    return uri;
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws IOException {
    // castNonNull assumes open has already created the client.
    int size = ValueUtils.castNonNull(client).read(buffer, offset, readLength);
    // End of stream passes through without being counted as transferred bytes.
    if (size == -1) {
      return -1;
    }
    bytesTransferred(size);
    return size;
  }
}
