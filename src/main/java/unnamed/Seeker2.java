package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

public interface Seeker2 {
   long readTimestamp(g40 input) throws IOException;

   /**
    * May be null when no seek map is available.
    */
   @Nullable
   t40 getSeekMap();

   void startSeek(long target);
}
