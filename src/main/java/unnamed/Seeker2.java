/*
 * Contract for reading a timestamp from ExtractorInput, exposing a SeekMap that may be null, and
 * starting a seek.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.SeekMap;

import java.io.IOException;

public interface Seeker2 {
   long readTimestamp(ExtractorInput input) throws IOException;

   @Nullable
   SeekMap getSeekMap();

   void startSeek(long target);
}
