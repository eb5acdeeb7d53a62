package stubserver;

import java.util.Date;

/**
 * Part of the server stand-in (see StubServer).
 * Captures of people on a school's attention list: a camera saw someone the school watches for,
 * and a task message in the chat points at the capture (GET api/captures?id=). Kept in
 * Data.attentionCaptures.
 */
public final class AttentionRoutes {
    private AttentionRoutes() {
    }

    /** One capture, in the shape the app reads (CaptureAttentionRecord). */
    public static class AttentionCapture {
        public String id;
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
        public transient String schoolId;
    }

    static void register(StubServer server) {
        server.route("GET", "api/captures", AttentionRoutes::capture);
    }

    /** A camera of the school captured the person on its attention list now. */
    public static AttentionCapture addCapture(StubServer server, Data.School school, String cameraName, String cameraAddress,
                                              String attentionName, String attentionSex, String attentionIdCard, String attentionRemark) {
        AttentionCapture c = new AttentionCapture();
        c.id = Data.newId();
        c.schoolId = school.id;
        c.cameraName = cameraName;
        c.cameraAddress = cameraAddress;
        c.attentionName = attentionName;
        c.attentionSex = attentionSex;
        c.attentionIdCard = attentionIdCard;
        c.attentionRemark = attentionRemark;
        c.captureTime = new Date();
        synchronized (server.data) {
            server.data.attentionCaptures.add(c);
        }
        return c;
    }

    /** The capture id, for a user of its school (a teacher there, or a guardian of a pupil there). */
    static Exchange.Reply capture(Exchange ex) {
        Data.User user = ex.user();
        String id = Exchange.required(ex.query("id"), "id");
        Data data = ex.server.data;
        synchronized (data) {
            for (AttentionCapture c : data.attentionCaptures) {
                if (c.id.equals(id) && ofSchool(data, user, c.schoolId)) {
                    return ex.ok(c);
                }
            }
            return ex.ok(null);
        }
    }

    static boolean ofSchool(Data data, Data.User user, String schoolId) {
        if (schoolId.equals(user.schoolId)) {
            return true;
        }
        for (Data.Binding b : data.bindings) {
            Data.Student s = data.students.get(b.studentId);
            Data.SchoolClass c = s != null ? data.classes.get(s.classId) : null;
            if (b.guardianId.equals(user.id) && c != null && c.schoolId.equals(schoolId)) {
                return true;
            }
        }
        return false;
    }
}
