/*
 * Keeps one shared MediaPlayer, the URI it plays and one listener. play first stops the file
 * already playing, so its listener hears onPlayStop before the new file is prepared and started.
 * Completion, errors and failed starts all release the player and clear currentUri, so
 * getCurrentUri is null whenever nothing plays.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Plays voice messages, one at a time: playing a file stops the one playing before (its listener
 * hears onPlayStop). The listener is the row of the file playing; a row rebuilt while its file
 * plays takes it over with setListener.
 */
public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private MediaPlayer player;
    private Uri currentUri;
    private AudioPlayListener listener;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    /** The file playing, or null. */
    public Uri getCurrentUri() {
        return currentUri;
    }

    public void setListener(AudioPlayListener listener) {
        this.listener = listener;
    }

    /** Plays uri from its start; a file that cannot be played stops at once (onPlayStop). */
    public void play(Context context, Uri uri, AudioPlayListener listener) {
        // stop runs while the old listener is still set, so the old row hears that its file
        // stopped.
        stop();
        this.listener = listener;
        currentUri = uri;
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        mediaPlayer.setOnCompletionListener(mp -> {
            // A callback from a player already replaced by a newer play is ignored.
            if (player == mp) {
                // A file that finishes is released and its listener hears onPlayComplete, not
                // onPlayStop.
                release();
                if (this.listener != null) {
                    this.listener.onPlayComplete(uri);
                }
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            if (player == mp) {
                stop();
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            mediaPlayer.setDataSource(context.getApplicationContext(), uri);
            // prepare is synchronous and blocks the calling thread until the source is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            LogUtil.error(e);
            // Here the new listener hears onPlayStop and onPlayStart is never sent.
            stop();
            return;
        }
        if (this.listener != null) {
            this.listener.onPlayStart(uri);
        }
    }

    /** Stops the file playing, if any; its listener hears onPlayStop. */
    public void stop() {
        if (player == null) {
            return;
        }
        // The URI is captured first because release clears currentUri before the listener is told.
        Uri uri = currentUri;
        try {
            player.stop();
        } catch (IllegalStateException e) {
            // never prepared: nothing was playing
        }
        release();
        if (listener != null) {
            listener.onPlayStop(uri);
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        currentUri = null;
    }
}
