/*
 * A reply record received from the server and passed between screens. getDisplayTime picks which
 * of its two timestamps to show, and the nested Attachment is Serializable so the record can be
 * placed in a Bundle.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A guardian's reply to one homework for one student (GET oa-server/homework/completion), with
 * the teacher's comment once there is one.
 */
public class HomeworkRecord implements Serializable {
    public String id;
    public String homeworkId;
    public String studentId;
    /**
     * Null when the server answers with an empty record, which means there is no reply yet.
     */
    public String guardianId;
    public String completionRemark;
    public Date createTime;
    public Date modifyTime;
    public String comment;
    public Date commentTime;
    public List<Attachment> attachments;

    /**
     * The time to show for the reply: the last edit when there was one, else the creation.
     */
    public Date getDisplayTime() {
        // For a reply never edited, modifyTime is null and createTime is shown; if both are null
        // the result is null.
        return modifyTime != null ? modifyTime : createTime;
    }

    /**
     * A file or picture attached to the reply.
     */
    public static class Attachment implements Serializable {
        public String id;
        public String name;
        public String url;
    }
}
