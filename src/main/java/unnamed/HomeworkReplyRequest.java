/*
 * Request body for a homework reply; the same type serves for creating and for updating, and a set
 * id marks an update.
 */
package unnamed;

import java.util.List;

/**
 * Body of POST and PUT oa-server/homework/completion. An id makes it an update of that record.
 */
public class HomeworkReplyRequest {
    public String id;
    public String homeworkId;
    public String studentId;
    public String guardianId;
    public String remark;
    /**
     * The uploaded pictures and files: name and url of each.
     */
    public List<UploadedPicture> attachments;
}
