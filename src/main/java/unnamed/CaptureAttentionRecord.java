/*
 * Plain data holder for one capture of a person on the attention list; only isMale interprets a
 * field, and any attentionSex other than exactly "male", null included, counts as not male.
 */
package unnamed;

import java.util.Date;

/**
 * A face capture of a person on the school's attention list: the camera, the captured and the
 * original photo, and who the person is.
 */
public class CaptureAttentionRecord {
    public String cameraName;
    public String cameraAddress;
    public String capturePhotoUrl;
    public String originalPhotoUrl;
    public Date captureTime;
    public String attentionName;
    public String attentionIdCard;
    public String attentionRemark;
    /** "male" or "female". */
    public String attentionSex;

    public boolean isMale() {
        return "male".equals(attentionSex);
    }
}
