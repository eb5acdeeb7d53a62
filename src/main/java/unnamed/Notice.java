/*
 * Holds one class notice as received and as passed between screens. isRead turns the nullable
 * hasRead into a plain yes or no, and getRemindContent flattens the HTML content into a single
 * line of text.
 */
package unnamed;

import androidx.core.text.HtmlCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * One class notice (oa-server/notices). content is HTML. It travels in Bundles as "extra_data",
 * so it is Serializable.
 */
public class Notice implements Serializable {
    public String id;
    public String title;
    public String content;
    public String createBy;
    public String createByName;
    public String createByAvatar;
    public Date createTime;
    public Date effectiveTime;
    public Boolean hasRead;
    public ArrayList<NoticeAttachment> attachments;

    public boolean isRead() {
        // A null hasRead counts as unread.
        return Boolean.TRUE.equals(hasRead);
    }

    /**
     * The content as plain text on one line, for list rows and reminders. Null when there is no
     * content.
     */
    public String getRemindContent() {
        if (content == null) {
            return null;
        }
        String text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY).toString();
        // Collapses every run of whitespace, including the line breaks the HTML rendering leaves.
        // For example, "<p>Sports day</p><p>Bring water</p>" ends up as "Sports day Bring water".
        return text.replaceAll("\\s+", " ").trim();
    }

    public static class NoticeAttachment implements Serializable {
        public String name;
        public String url;
    }
}
