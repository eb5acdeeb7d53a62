package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Part of the server stand-in (see StubServer).
 * Questionnaires (api/questionnaires): a user of a school makes one (or a template) with text
 * questions, publishes it to departments or classes, and the guardians of the pupils of those
 * classes (and the staff of those departments) answer it, once per pupil.
 */
public final class FormRoutes {
    private FormRoutes() {
    }

    public static class Question {
        public String id;
        public String title;
    }

    public static class Form {
        public String id;
        public String title;
        public String schoolId;
        public String createBy;
        public String modifyBy;
        public boolean template;
        public boolean published;
        public Boolean persisted;
        public Date createTime;
        public List<String> departmentIds;
        public List<String> classIds;
        public List<Question> questions = new ArrayList<>();
        /** Kept by the stand-in only. */
        public transient List<Answers> received = new ArrayList<>();
    }

    /** What the app posts to answer (QuestionnaireAnswers), and who sent it. */
    public static class Answers {
        public String userId;
        public String studentId;
        public List<Answer> answers = new ArrayList<>();
    }

    public static class Answer {
        public String questionId;
        public String content;
    }

    static class StatusBody {
        Boolean published;
    }

    static void register(StubServer server) {
        server.route("GET", "api/questionnaires", FormRoutes::list);
        server.route("POST", "api/questionnaires", FormRoutes::create);
        server.route("PUT", "api/questionnaires", FormRoutes::update);
        server.route("PUT", "api/questionnaires/{id}/status", FormRoutes::status);
        server.route("POST", "api/questionnaires/{id}/answers", FormRoutes::answer);
    }

    /** A questionnaire of author published to the classes, with one text question per title. */
    public static Form addForm(StubServer server, Data.User author, String title, List<String> classIds, String... questions) {
        Form form = new Form();
        form.id = Data.newId();
        form.title = title;
        form.schoolId = author.schoolId;
        form.createBy = author.id;
        form.modifyBy = author.id;
        form.published = true;
        form.createTime = new Date();
        form.classIds = new ArrayList<>(classIds);
        for (String text : questions) {
            Question q = new Question();
            q.id = Data.newId();
            q.title = text;
            form.questions.add(q);
        }
        synchronized (server.data) {
            server.data.questionnaires.add(form);
        }
        return form;
    }

    /** The questionnaires as stored, oldest first. */
    public static List<Form> forms(StubServer server) {
        synchronized (server.data) {
            return new ArrayList<>(server.data.questionnaires);
        }
    }

    /** The answers sent to form, in the order they came. */
    public static List<Answers> answers(StubServer server, Form form) {
        synchronized (server.data) {
            return new ArrayList<>(form.received);
        }
    }

    // ---------------------------------------------------------------- routes

    /**
     * With id: that questionnaire. Else the page pi of ps questionnaires of schoolId, newest first:
     * mine=true those userId made; published=true the published ones for studentId's class (or for
     * userId's classes when no pupil is named); template=true the templates of my school; created
     * between startTime and endTime when given.
     */
    static Exchange.Reply list(Exchange ex) {
        Data.User me = ex.user();
        Data data = ex.server.data;
        synchronized (data) {
            String id = ex.query("id");
            if (id != null) {
                Form form = find(data, id);
                if (form == null || !(me.id.equals(form.createBy) || reaches(data, form, me, null)
                        || (form.template && form.schoolId != null && form.schoolId.equals(schoolOf(data, me))))) {
                    return ex.fail(404, "问卷不存在");
                }
                return ex.ok(form);
            }
            String schoolId = ex.query("schoolId");
            String studentId = ex.query("studentId");
            boolean template = "true".equals(ex.query("template"));
            boolean mine = "true".equals(ex.query("mine"));
            boolean published = "true".equals(ex.query("published"));
            Date start = date(ex.query("startTime"));
            Date end = date(ex.query("endTime"));
            if (template && (schoolId == null || !schoolId.equals(schoolOf(data, me)))) {
                return ex.fail(403, "无权查看");
            }
            if (studentId != null && !guards(data, me, studentId)) {
                return ex.fail(403, "无权查看");
            }
            List<Form> found = new ArrayList<>();
            for (int i = data.questionnaires.size() - 1; i >= 0; i--) {
                Form f = data.questionnaires.get(i);
                if (schoolId != null && !schoolId.equals(f.schoolId)) {
                    continue;
                }
                if (f.template != template) {
                    continue;
                }
                if (mine && !me.id.equals(f.createBy)) {
                    continue;
                }
                if (published && !(f.published && reaches(data, f, me, studentId))) {
                    continue;
                }
                if (!mine && !published && !template && !me.id.equals(f.createBy) && !reaches(data, f, me, studentId)) {
                    continue;
                }
                if ((start != null && f.createTime.before(start)) || (end != null && f.createTime.after(end))) {
                    continue;
                }
                found.add(f);
            }
            int pi = Math.max(1, CircleRoutes.intQuery(ex, "pi", 1));
            int ps = Math.max(1, CircleRoutes.intQuery(ex, "ps", 10));
            List<Form> page = new ArrayList<>();
            for (int i = (pi - 1) * ps; i < Math.min(found.size(), pi * ps); i++) {
                page.add(found.get(i));
            }
            return ex.page(page, found.size());
        }
    }

    /** A new questionnaire of mine; data = its id. */
    static Exchange.Reply create(Exchange ex) {
        Data.User me = ex.user();
        Form body = ex.json(Form.class);
        String error = check(body);
        if (error != null) {
            return ex.fail(500, error);
        }
        if (body.schoolId != null && !body.schoolId.equals(schoolOf(ex.server.data, me))) {
            return ex.fail(403, "无权创建");
        }
        Form form = new Form();
        form.id = Data.newId();
        form.createBy = me.id;
        form.createTime = new Date();
        copy(body, form, me);
        synchronized (ex.server.data) {
            ex.server.data.questionnaires.add(form);
        }
        return ex.ok(form.id);
    }

    /** Changes a questionnaire I made; data = its id. */
    static Exchange.Reply update(Exchange ex) {
        Data.User me = ex.user();
        Form body = ex.json(Form.class);
        synchronized (ex.server.data) {
            Form form = find(ex.server.data, Exchange.required(body.id, "id"));
            if (form == null) {
                return ex.fail(404, "问卷不存在");
            } else if (!me.id.equals(form.createBy)) {
                return ex.fail(403, "无权修改");
            }
            String error = check(body);
            if (error != null) {
                return ex.fail(500, error);
            }
            copy(body, form, me);
            return ex.ok(form.id);
        }
    }

    /** Publishes or withdraws a questionnaire I made. */
    static Exchange.Reply status(Exchange ex) {
        Data.User me = ex.user();
        StatusBody body = ex.json(StatusBody.class);
        synchronized (ex.server.data) {
            Form form = find(ex.server.data, ex.pathParam("id"));
            if (form == null) {
                return ex.fail(404, "问卷不存在");
            } else if (!me.id.equals(form.createBy)) {
                return ex.fail(403, "无权修改");
            }
            form.published = Boolean.TRUE.equals(body.published);
            return ex.ok(form.id);
        }
    }

    /** My answers, for a pupil of mine the questionnaire reaches; one answer per question, once per pupil. */
    static Exchange.Reply answer(Exchange ex) {
        Data.User me = ex.user();
        Answers body = ex.json(Answers.class);
        Data data = ex.server.data;
        synchronized (data) {
            Form form = find(data, ex.pathParam("id"));
            if (form == null || !form.published) {
                return ex.fail(404, "问卷不存在");
            }
            if (body.studentId != null && !guards(data, me, body.studentId)) {
                return ex.fail(403, "无权作答");
            }
            if (!reaches(data, form, me, body.studentId)) {
                return ex.fail(403, "无权作答");
            }
            for (Answers earlier : form.received) {
                if (earlier.userId.equals(me.id) && (body.studentId == null ? earlier.studentId == null : body.studentId.equals(earlier.studentId))) {
                    return ex.fail(500, "已提交过该问卷");
                }
            }
            for (Question q : form.questions) {
                boolean answered = false;
                for (Answer a : body.answers) {
                    answered |= q.id.equals(a.questionId) && a.content != null && !a.content.trim().isEmpty();
                }
                if (!answered) {
                    return ex.fail(500, "请回答全部问题");
                }
            }
            body.userId = me.id;
            form.received.add(body);
            return ex.ok(form.id);
        }
    }

    // ---------------------------------------------------------------- helpers

    static Form find(Data data, String id) {
        for (Form f : data.questionnaires) {
            if (f.id.equals(id)) {
                return f;
            }
        }
        return null;
    }

    static String check(Form body) {
        if (body.title == null || body.title.trim().isEmpty()) {
            return "请输入问卷标题";
        }
        if (body.questions == null || body.questions.isEmpty()) {
            return "请添加问题";
        }
        if (body.published && (body.classIds == null || body.classIds.isEmpty())
                && (body.departmentIds == null || body.departmentIds.isEmpty())) {
            return "请选择发布范围";
        }
        return null;
    }

    static void copy(Form body, Form form, Data.User me) {
        form.title = body.title.trim();
        form.schoolId = body.schoolId != null ? body.schoolId : me.schoolId;
        form.modifyBy = me.id;
        form.template = body.template;
        form.published = body.published;
        if (body.persisted != null) {
            form.persisted = body.persisted;
        }
        form.departmentIds = body.departmentIds;
        form.classIds = body.classIds;
        form.questions = new ArrayList<>();
        for (Question q : body.questions) {
            Question copy = new Question();
            copy.id = q.id != null ? q.id : Data.newId();
            copy.title = q.title;
            form.questions.add(copy);
        }
    }

    /** Whether the pupil studentId (or, with none, the user's own classes) is in the form's classes. */
    static boolean reaches(Data data, Form form, Data.User user, String studentId) {
        if (form.classIds == null) {
            return false;
        }
        if (studentId != null) {
            Data.Student student = data.students.get(studentId);
            return student != null && form.classIds.contains(student.classId);
        }
        for (String classId : user.classIds) {
            if (form.classIds.contains(classId)) {
                return true;
            }
        }
        for (Data.Binding b : data.bindings) {
            Data.Student student = b.guardianId.equals(user.id) ? data.students.get(b.studentId) : null;
            if (student != null && form.classIds.contains(student.classId)) {
                return true;
            }
        }
        return false;
    }

    /** The user's school, or that of a pupil of the user. */
    static String schoolOf(Data data, Data.User user) {
        if (user.schoolId != null) {
            return user.schoolId;
        }
        for (Data.Binding b : data.bindings) {
            Data.Student student = b.guardianId.equals(user.id) ? data.students.get(b.studentId) : null;
            Data.SchoolClass c = student != null ? data.classes.get(student.classId) : null;
            if (c != null) {
                return c.schoolId;
            }
        }
        return null;
    }

    static boolean guards(Data data, Data.User user, String studentId) {
        for (Data.Binding b : data.bindings) {
            if (b.guardianId.equals(user.id) && b.studentId.equals(studentId)) {
                return true;
            }
        }
        return false;
    }

    static Date date(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern).parse(text);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
