/*
 * Keeps at most capacity byte arrays keyed by Uri and evicts the oldest-inserted entry once a put
 * exceeds that limit.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.Assertions;

import java.util.LinkedHashMap;
import java.util.Map;

public final class UriByteCache {
    public final LinkedHashMap<Uri, byte[]> cache;

    public UriByteCache(final int capacity) {
        // With accessOrder false, eviction follows insertion order, and re-putting a key keeps its
        // place. For example, with capacity 2, putting A, B, then C evicts A even if A was read in
        // between.
        cache = new LinkedHashMap<Uri, byte[]>(capacity + 1, 1f, false) {
            @Override
            public boolean removeEldestEntry(Map.Entry<Uri, byte[]> eldest) {
                return size() > capacity;
            }
        };
    }

    @Nullable
    public byte[] get(@Nullable Uri uri) {
        // A null uri returns null instead of failing the not-null assertion used by put and
        // remove.
        return uri == null ? null : cache.get(uri);
    }

    @Nullable
    public byte[] put(Uri uri, byte[] value) {
        // Returns the value previously stored for this uri, or null when there was none.
        return cache.put(Assertions.checkNotNull(uri), Assertions.checkNotNull(value));
    }

    @Nullable
    public byte[] remove(Uri uri) {
        return cache.remove(Assertions.checkNotNull(uri));
    }

}
