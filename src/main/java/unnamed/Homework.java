/*
 * Homework item received from the server and passed between screens in a Bundle. Every field type,
 * including the nested Attachment, is Serializable so the item can be put into that Bundle.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * One homework item as the server sends it (GET oa-server/homework). It travels in Bundles as
 * "extra_data", so it is Serializable.
 */
public class Homework implements Serializable {
    public String id;
    public String classId;
    public String subjectName;
    public String teacherId;
    public String teacherName;
    public String teacherPhotoUrl;
    public String remark;
    public Date createTime;
    public Date endTime;
    /**
     * Whether the selected student has replied. Null when the server does not say.
     */
    public Boolean completed;
    /**
     * Both the list and its attachments are serialized with the item, so the list the server gives
     * must itself be Serializable.
     */
    public List<Attachment> attachments;

    /**
     * A file or picture attached by the teacher.
     */
    public static class Attachment implements Serializable {
        public String id;
        public String name;
        public String url;
    }
}
