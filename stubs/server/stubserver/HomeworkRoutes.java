package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Part of the server stand-in (see StubServer).
 * Homework: what the teachers published for a class (seeded by tests through publish), listed for
 * a guardian's pupil as pending or completed, and the guardians' replies (completions) with their
 * pictures and files. The records are kept in Data.homework and Data.completions.
 */
public final class HomeworkRoutes {
    private HomeworkRoutes() {
    }

    /** One homework of a class, as the app reads it. */
    public static class Homework {
        public String id;
        public String classId;
        public String subjectName;
        public String teacherId;
        public String teacherName;
        public String teacherPhotoUrl;
        public String remark;
        public Date createTime;
        public Date endTime;
        /** Whether the pupil asked about has replied; null when no pupil was named. */
        public Boolean completed;
        public List<Attachment> attachments = new ArrayList<>();
        public transient String schoolId;

        Homework copyFor(Boolean completed) {
            Homework h = new Homework();
            h.id = id;
            h.classId = classId;
            h.subjectName = subjectName;
            h.teacherId = teacherId;
            h.teacherName = teacherName;
            h.teacherPhotoUrl = teacherPhotoUrl;
            h.remark = remark;
            h.createTime = createTime;
            h.endTime = endTime;
            h.completed = completed;
            h.attachments = attachments;
            h.schoolId = schoolId;
            return h;
        }
    }

    /** A picture or file of a homework or a reply: its name and the URL it is served at. */
    public static class Attachment {
        public String id;
        public String name;
        public String url;

        public Attachment() {
        }

        public Attachment(String name, String url) {
            this.id = Data.newId();
            this.name = name;
            this.url = url;
        }
    }

    /** A guardian's reply to a homework for one pupil, and the teacher's comment on it. */
    public static class Completion {
        public String id;
        public String homeworkId;
        public String studentId;
        public String guardianId;
        public String completionRemark;
        public Date createTime;
        public Date modifyTime;
        public String comment;
        public Date commentTime;
        public List<Attachment> attachments = new ArrayList<>();
    }

    /** Body of POST and PUT oa-server/homework/completion. */
    static class ReplyRequest {
        String id;
        String homeworkId;
        String studentId;
        String guardianId;
        String remark;
        List<Attachment> attachments;
    }

    static void register(StubServer server) {
        server.route("GET", "oa-server/homework", HomeworkRoutes::list);
        server.route("GET", "oa-server/homework/completion", HomeworkRoutes::completions);
        server.route("POST", "oa-server/homework/completion", HomeworkRoutes::addCompletion);
        server.route("PUT", "oa-server/homework/completion", HomeworkRoutes::updateCompletion);
    }

    // ---------------------------------------------------------------- seeding

    /** The teacher publishes a homework for the class, due at endTime. */
    public static Homework publish(StubServer server, Data.User teacher, Data.SchoolClass schoolClass, String subjectName,
                                   String remark, Date endTime, Attachment... attachments) {
        Homework h = new Homework();
        h.id = Data.newId();
        h.classId = schoolClass.id;
        h.schoolId = schoolClass.schoolId;
        h.subjectName = subjectName;
        h.teacherId = teacher.id;
        h.teacherName = teacher.name;
        h.teacherPhotoUrl = teacher.avatar;
        h.remark = remark;
        h.createTime = new Date();
        h.endTime = endTime;
        for (Attachment a : attachments) {
            h.attachments.add(a);
        }
        synchronized (server.data) {
            server.data.homework.add(h);
        }
        return h;
    }

    /** A file the teacher uploaded into dir (homework, notice), stored on the file server, as an attachment. */
    public static Attachment file(StubServer server, Data.User teacher, String dir, String name, byte[] content) {
        FileRoutes.StoredFile file = new FileRoutes.StoredFile();
        file.id = Data.newId();
        file.dir = dir;
        file.name = name;
        file.contentType = "application/octet-stream";
        file.uploadedBy = teacher.id;
        file.uploadTime = new Date();
        file.content = content;
        synchronized (server.data) {
            server.data.files.put(file.id, file);
        }
        return new Attachment(name, FileRoutes.urlOf(server, file));
    }

    /** The guardian has replied for the pupil with text only. */
    public static Completion reply(StubServer server, Homework homework, Data.Student pupil, Data.User guardian, String remark) {
        Completion c = new Completion();
        c.id = Data.newId();
        c.homeworkId = homework.id;
        c.studentId = pupil.id;
        c.guardianId = guardian.id;
        c.completionRemark = remark;
        c.createTime = new Date();
        synchronized (server.data) {
            server.data.completions.add(c);
        }
        return c;
    }

    /** The replies given to a homework. */
    public static List<Completion> completionsOf(StubServer server, String homeworkId) {
        List<Completion> list = new ArrayList<>();
        synchronized (server.data) {
            for (Completion c : server.data.completions) {
                if (c.homeworkId.equals(homeworkId)) {
                    list.add(c);
                }
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- routes

    /**
     * By id: that homework. Else the homework matching schoolId, teacherId, classId and the class
     * of studentId; status pending (the pupil has not replied) or completed (it has); newest
     * first, page pi of ps (ps -1: all); total counts every match. A guardian sees only the
     * homework of the classes of his own pupils.
     */
    static Exchange.Reply list(Exchange ex) {
        Data.User user = ex.user();
        Data data = ex.server.data;
        String id = ex.query("id");
        String studentId = ex.query("studentId");
        String status = ex.query("status");
        synchronized (data) {
            if (studentId != null && !isGuardianOf(data, user, studentId)) {
                return ex.fail(403, "无权查看该学生的作业");
            }
            Data.Student student = studentId != null ? data.students.get(studentId) : null;
            List<Homework> matches = new ArrayList<>();
            for (Homework h : data.homework) {
                if (id != null && !h.id.equals(id)) {
                    continue;
                }
                if (!mayRead(data, user, h)
                        || !matches(ex.query("schoolId"), h.schoolId) || !matches(ex.query("teacherId"), h.teacherId)
                        || !matches(ex.query("classId"), h.classId) || (student != null && !h.classId.equals(student.classId))) {
                    continue;
                }
                Boolean completed = student != null ? findCompletion(data, h.id, student.id) != null : null;
                if (("pending".equals(status) && !Boolean.FALSE.equals(completed))
                        || ("completed".equals(status) && !Boolean.TRUE.equals(completed))) {
                    continue;
                }
                matches.add(h.copyFor(completed));
            }
            matches.sort(Comparator.comparing((Homework h) -> h.createTime).reversed());
            return ex.page(page(matches, ex), matches.size());
        }
    }

    /** The replies to homeworkId, of studentId when given; only those of the caller's pupils. */
    static Exchange.Reply completions(Exchange ex) {
        Data.User user = ex.user();
        Data data = ex.server.data;
        String homeworkId = Exchange.required(ex.query("homeworkId"), "homeworkId");
        String studentId = ex.query("studentId");
        synchronized (data) {
            List<Completion> list = new ArrayList<>();
            for (Completion c : data.completions) {
                if (c.homeworkId.equals(homeworkId) && matches(studentId, c.studentId)
                        && (isGuardianOf(data, user, c.studentId) || isTeacherOf(data, user, findHomework(data, homeworkId)))) {
                    list.add(c);
                }
            }
            return ex.page(page(list, ex), list.size());
        }
    }

    /** A guardian replies for a pupil of his to a homework of its class; one reply per pupil. */
    static Exchange.Reply addCompletion(Exchange ex) {
        Data.User user = ex.user();
        ReplyRequest body = ex.json(ReplyRequest.class);
        Data data = ex.server.data;
        synchronized (data) {
            Homework h = findHomework(data, Exchange.required(body.homeworkId, "homeworkId"));
            Data.Student student = data.students.get(Exchange.required(body.studentId, "studentId"));
            if (h == null || student == null || !h.classId.equals(student.classId)) {
                return ex.fail(404, "作业不存在");
            }
            if (!isGuardianOf(data, user, student.id)) {
                return ex.fail(403, "无权为该学生提交作业");
            }
            if (findCompletion(data, h.id, student.id) != null) {
                return ex.fail(400, "该作业已提交");
            }
            Completion c = new Completion();
            c.id = Data.newId();
            c.homeworkId = h.id;
            c.studentId = student.id;
            c.guardianId = user.id;
            c.completionRemark = Exchange.required(body.remark, "remark");
            c.createTime = new Date();
            c.attachments = attachments(body.attachments);
            data.completions.add(c);
            return ex.ok(c.id);
        }
    }

    /** The guardian changes the text and attachments of a reply of his pupil. */
    static Exchange.Reply updateCompletion(Exchange ex) {
        Data.User user = ex.user();
        ReplyRequest body = ex.json(ReplyRequest.class);
        Data data = ex.server.data;
        synchronized (data) {
            String id = Exchange.required(body.id, "id");
            Completion c = null;
            for (Completion each : data.completions) {
                if (each.id.equals(id)) {
                    c = each;
                }
            }
            if (c == null) {
                return ex.fail(404, "提交记录不存在");
            }
            if (!isGuardianOf(data, user, c.studentId)) {
                return ex.fail(403, "无权修改该提交");
            }
            c.completionRemark = Exchange.required(body.remark, "remark");
            c.attachments = attachments(body.attachments);
            c.guardianId = user.id;
            c.modifyTime = new Date();
            return ex.ok(c.id);
        }
    }

    // ---------------------------------------------------------------- helpers (callers hold data's lock)

    static List<Attachment> attachments(List<Attachment> sent) {
        List<Attachment> list = new ArrayList<>();
        if (sent != null) {
            for (Attachment a : sent) {
                if (a != null && a.url != null) {
                    list.add(new Attachment(a.name, a.url));
                }
            }
        }
        return list;
    }

    static boolean matches(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    static <T> List<T> page(List<T> all, Exchange ex) {
        int pi = intQuery(ex, "pi", 1);
        int ps = intQuery(ex, "ps", -1);
        if (ps <= 0) {
            return all;
        }
        int from = Math.min(Math.max(pi - 1, 0) * ps, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + ps, all.size())));
    }

    static int intQuery(Exchange ex, String name, int fallback) {
        String value = ex.query(name);
        try {
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Exchange.HttpError(400, Exchange.error("bad " + name));
        }
    }

    static Homework findHomework(Data data, String id) {
        for (Homework h : data.homework) {
            if (h.id.equals(id)) {
                return h;
            }
        }
        return null;
    }

    static Completion findCompletion(Data data, String homeworkId, String studentId) {
        for (Completion c : data.completions) {
            if (c.homeworkId.equals(homeworkId) && c.studentId.equals(studentId)) {
                return c;
            }
        }
        return null;
    }

    static boolean isGuardianOf(Data data, Data.User user, String studentId) {
        for (Data.Binding b : data.bindings) {
            if (b.guardianId.equals(user.id) && b.studentId.equals(studentId)) {
                return true;
            }
        }
        return false;
    }

    static boolean isTeacherOf(Data data, Data.User user, Homework h) {
        return h != null && "teacher".equals(user.type) && user.classIds.contains(h.classId);
    }

    /** A teacher of the class, or a guardian of a pupil of the class. */
    static boolean mayRead(Data data, Data.User user, Homework h) {
        if (isTeacherOf(data, user, h)) {
            return true;
        }
        for (Data.Binding b : data.bindings) {
            Data.Student s = data.students.get(b.studentId);
            if (b.guardianId.equals(user.id) && s != null && h.classId.equals(s.classId)) {
                return true;
            }
        }
        return false;
    }
}
