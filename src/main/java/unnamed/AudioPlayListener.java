/*
 * These are the three playback events AudioPlayer reports, each with the URI of the file
 * concerned.
 */
package unnamed;

import android.net.Uri;

/** Hears the voice player start, finish or stop playing a file. */
public interface AudioPlayListener {
    void onPlayStart(Uri uri);

    void onPlayComplete(Uri uri);

    void onPlayStop(Uri uri);
}
