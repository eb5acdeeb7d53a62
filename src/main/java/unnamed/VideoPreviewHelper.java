/*
 * Finds a chat message by its server id among those BadgeCounter holds and hands its stored video
 * file to FileOpener. Each step that finds something missing returns quietly, so a caller gets no
 * sign of failure.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.syrorix.im.entity.LTMAttachment;
import com.syrorix.im.entity.LTMessage;

import java.io.File;

/** Opens the fetched video of a chat message in a video player app. */
public final class VideoPreviewHelper {

    private VideoPreviewHelper() {
    }

    /**
     * msgId is the message's id on the IM server; the message must be kept by BadgeCounter and its
     * video fetched. Otherwise nothing opens.
     */
    public static void open(Fragment fragment, String msgId, View from) {
        // Without an id, or with a fragment no longer attached to a context, nothing can be looked
        // up or opened.
        if (msgId == null || fragment.getContext() == null) {
            return;
        }
        LTMessage found = null;
        // Locks on the BadgeCounter instance while walking its messages map, so the scan holds the
        // same monitor as any code that synchronizes on it; with duplicate ids the last one met
        // wins.
        synchronized (BadgeCounter.getInstance()) {
            for (LTMessage message : BadgeCounter.getInstance().messages.values()) {
                if (msgId.equals(message.getMsgId())) {
                    found = message;
                }
            }
        }
        LTMAttachment video = found != null ? found.getAttachment() : null;
        // The local path must be set and the file must exist on disk; otherwise the method returns
        // without opening anything.
        if (video != null && video.getLocalPath() != null && new File(video.getLocalPath()).exists()) {
            FileOpener.open(fragment.getContext(), new File(video.getLocalPath()));
        }
    }
}
