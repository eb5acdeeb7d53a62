/*
 * Serves class notices to guardians from the shared server data, locking it for every read and
 * write. Tests add notices with publish. The list and unread-count routes both go through
 * noticesOf, which requires the caller to be a guardian of the pupil studentId and keeps the
 * notices sent to that pupil's class that are already effective. Stored notices keep the users who
 * have read them, and each reply is a copy from copyFor that sets hasRead for the caller. markRead
 * adds the caller to the readers once mayRead allows, which it does for the sender or for a
 * guardian of a pupil in a class the notice went to.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the server stand-in (see StubServer).
 * Class notices: what a teacher sent out to the guardians of some classes (seeded by tests through
 * publish), listed for a guardian's pupil, read one by one, with the read marks of each user and
 * the unread count that follows them. The records are kept in Data.notices.
 */
public final class NoticeRoutes {
    private NoticeRoutes() {
    }

    /** One notice as it is stored: the app reads a copy with hasRead for the caller. */
    public static class Notice {
        public String id;
        public String title;
        /** HTML. */
        public String content;
        public String createBy;
        public String createByName;
        public String createByAvatar;
        public Date createTime;
        public Date effectiveTime;
        public Boolean hasRead;
        public List<HomeworkRoutes.Attachment> attachments = new ArrayList<>();
        public transient String schoolId;
        public transient Set<String> classIds = new LinkedHashSet<>();
        /** The users who have read it. */
        public transient Set<String> readers = new LinkedHashSet<>();

        Notice copyFor(Data.User user) {
            Notice n = new Notice();
            n.id = id;
            n.title = title;
            n.content = content;
            n.createBy = createBy;
            n.createByName = createByName;
            n.createByAvatar = createByAvatar;
            n.createTime = createTime;
            n.effectiveTime = effectiveTime;
            n.hasRead = readers.contains(user.id);
            n.attachments = attachments;
            return n;
        }
    }

    /** Body of POST oa-server/notices/read. */
    static class MarkRead {
        String noticeId;
        String userId;
    }

    static void register(StubServer server) {
        server.route("GET", "oa-server/notices/out/guardian", NoticeRoutes::listForGuardian);
        server.route("GET", "oa-server/notices/info/{id}", NoticeRoutes::info);
        server.route("POST", "oa-server/notices/read", NoticeRoutes::markRead);
        server.route("GET", "oa-server/notices/unread/guardian", NoticeRoutes::unreadForGuardian);
    }

    // ---------------------------------------------------------------- seeding

    /** The teacher sends a notice to the guardians of the classes; it is effective at once. */
    public static Notice publish(StubServer server, Data.User teacher, String title, String htmlContent,
                                 List<HomeworkRoutes.Attachment> attachments, Data.SchoolClass... classes) {
        Notice n = new Notice();
        n.id = Data.newId();
        n.title = title;
        n.content = htmlContent;
        n.createBy = teacher.id;
        n.createByName = teacher.name;
        n.createByAvatar = teacher.avatar;
        n.createTime = new Date();
        n.effectiveTime = n.createTime;
        n.schoolId = teacher.schoolId;
        if (attachments != null) {
            n.attachments.addAll(attachments);
        }
        for (Data.SchoolClass c : classes) {
            n.classIds.add(c.id);
        }
        synchronized (server.data) {
            server.data.notices.add(n);
        }
        return n;
    }

    /** Whether the user has read the notice. */
    public static boolean hasRead(StubServer server, Notice notice, Data.User user) {
        synchronized (server.data) {
            return notice.readers.contains(user.id);
        }
    }

    // ---------------------------------------------------------------- routes

    /**
     * The effective notices sent to the class of studentId (a pupil of the caller), of the school
     * organizationId when given; newest first, page pi of ps (ps -1: all).
     */
    static Exchange.Reply listForGuardian(Exchange ex) {
        Data.User user = ex.user();
        Data data = ex.server.data;
        synchronized (data) {
            List<Notice> list = new ArrayList<>();
            for (Notice n : noticesOf(ex, user)) {
                list.add(n.copyFor(user));
            }
            list.sort(Comparator.comparing((Notice n) -> n.effectiveTime).reversed());
            return ex.page(HomeworkRoutes.page(list, ex), list.size());
        }
    }

    /** How many of those notices the caller has not read. */
    static Exchange.Reply unreadForGuardian(Exchange ex) {
        Data.User user = ex.user();
        synchronized (ex.server.data) {
            int count = 0;
            for (Notice n : noticesOf(ex, user)) {
                if (!n.readers.contains(user.id)) {
                    count++;
                }
            }
            return ex.ok(count);
        }
    }

    /** One notice the caller may read (sent to a class of one of his pupils, or his own). */
    static Exchange.Reply info(Exchange ex) {
        Data.User user = ex.user();
        synchronized (ex.server.data) {
            Notice n = find(ex.server.data, ex.pathParam("id"));
            if (n == null || !mayRead(ex.server.data, user, n)) {
                return ex.fail(404, "通知不存在");
            }
            return ex.ok(n.copyFor(user));
        }
    }

    /** The caller has read the notice; userId, when sent, must be the caller. */
    static Exchange.Reply markRead(Exchange ex) {
        Data.User user = ex.user();
        MarkRead body = ex.json(MarkRead.class);
        if (body.userId != null && !body.userId.equals(user.id)) {
            return ex.fail(403, "用户不符");
        }
        synchronized (ex.server.data) {
            Notice n = find(ex.server.data, Exchange.required(body.noticeId, "noticeId"));
            if (n == null || !mayRead(ex.server.data, user, n)) {
                return ex.fail(404, "通知不存在");
            }
            n.readers.add(user.id);
            return ex.ok(n.id);
        }
    }

    // ---------------------------------------------------------------- helpers (callers hold data's lock)

    /** The effective notices for the pupil studentId of the caller; 403 when it is not his pupil. */
    static List<Notice> noticesOf(Exchange ex, Data.User user) {
        Data data = ex.server.data;
        String studentId = Exchange.required(ex.query("studentId"), "studentId");
        if (!HomeworkRoutes.isGuardianOf(data, user, studentId)) {
            throw new Exchange.HttpError(200, Exchange.response(403, "无权查看该学生的通知", null, null));
        }
        Data.Student student = data.students.get(studentId);
        String schoolId = ex.query("organizationId");
        Date now = new Date();
        List<Notice> list = new ArrayList<>();
        for (Notice n : data.notices) {
            if (student != null && n.classIds.contains(student.classId) && HomeworkRoutes.matches(schoolId, n.schoolId)
                    && !n.effectiveTime.after(now)) {
                list.add(n);
            }
        }
        return list;
    }

    static Notice find(Data data, String id) {
        for (Notice n : data.notices) {
            if (n.id.equals(id)) {
                return n;
            }
        }
        return null;
    }

    static boolean mayRead(Data data, Data.User user, Notice n) {
        if (n.createBy.equals(user.id)) {
            return true;
        }
        for (Data.Binding b : data.bindings) {
            Data.Student s = data.students.get(b.studentId);
            if (b.guardianId.equals(user.id) && s != null && n.classIds.contains(s.classId)) {
                return true;
            }
        }
        return false;
    }
}
