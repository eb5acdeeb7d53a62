/*
 * Turns a chat message into preview text for a notification. format dispatches on the message
 * type: media types map to fixed string resources, tasks go to formatTask, and anything else,
 * including an unset type, shows the raw content. formatTask reads the task's kind and title from
 * the message's extra map.
 */
package unnamed;

import android.content.Context;

import com.syrorix.edu.im.R;
import com.syrorix.im.chat.LTMExtra;
import com.syrorix.im.chat.LTMType;
import com.syrorix.im.entity.LTMessage;

/**
 * The one-line text of a chat message in a notification: the content of a text message, a fixed
 * summary (e.g. "[图片]") for media, and the kind and title of a task message.
 */
public class MessageTextFormatter {

    public String format(Context context, LTMessage message) {
        LTMType type = message.getType();
        if (type == null) {
            // Without a type, the raw content is the only text available.
            return message.getContent();
        }
        switch (type) {
            case PICTURE:
                return context.getString(R.string.lt_summary_picture);
            case VOICE:
                return context.getString(R.string.lt_summary_voice);
            case VIDEO:
                return context.getString(R.string.lt_summary_video);
            case FILE:
                return context.getString(R.string.lt_summary_file);
            case LOCATION:
                return context.getString(R.string.lt_summary_location);
            case TASK:
                return formatTask(context, message);
            default:
                // Text and any other type show their content as sent.
                return message.getContent();
        }
    }

    /** A task is summed up by its kind, followed by its title when it has one. */
    public String formatTask(Context context, LTMessage message) {
        LTMExtra extra = message.getExtra();
        if (extra == null) {
            // A task without extras has neither a kind nor a title, so its raw content is shown.
            return message.getContent();
        }
        String summary;
        if ("notice".equals(extra.getType())) {
            summary = context.getString(R.string.lt_summary_notice);
        } else if ("edu_student_homework".equals(extra.getType())) {
            summary = context.getString(R.string.lt_summary_homework);
        } else if ("vote".equals(extra.getType())) {
            summary = context.getString(R.string.lt_summary_vote);
        } else {
            // An unknown kind adds no prefix, leaving just the title, or "" when there is none.
            summary = "";
        }
        String title = extra.get("title");
        // E.g. a "vote" task titled "Trip" gives the vote summary followed directly by "Trip",
        // with no separator.
        return title != null ? summary + title : summary;
    }
}
