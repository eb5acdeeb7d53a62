/*
 * Two seek operations, each taking a timestamp offset and a flag; either may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface Seeker {

  void seekTo(long timestampOffset, boolean flag) throws IOException;

  void seekFrom(long timestampOffset, boolean flag) throws IOException;
}
