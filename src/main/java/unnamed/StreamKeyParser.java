/*
 * Decorates a manifest parser so that the parsed manifest is reduced to the given stream keys.
 * parse delegates to the wrapped parser, then returns copy(streamKeys) when keys are present; a
 * null or empty list returns the manifest exactly as parsed.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.FilterableManifest;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class StreamKeyParser<T extends FilterableManifest<T>> implements ParsingLoadable.Parser<T> {

  public final ParsingLoadable.Parser<? extends T> parser;
  @Nullable public final List<StreamKey> streamKeys;

  public StreamKeyParser(ParsingLoadable.Parser<? extends T> parser, @Nullable List<StreamKey> streamKeys) {
    this.parser = parser;
    this.streamKeys = streamKeys;
  }

  @Override
  public T parse(Uri manifestUrl, InputStream inputStream) throws IOException {
    T mediaPlaylist = parser.parse(manifestUrl, inputStream);
    return streamKeys != null && !streamKeys.isEmpty() ? mediaPlaylist.copy(streamKeys) : mediaPlaylist;
  }
}
