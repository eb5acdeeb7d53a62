package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the server stand-in (see StubServer).
 * Visits to a school: the teacher to be visited (found by name and phone), the visit requests a
 * user makes (pending until the school decides; the visitor can cancel them), the visitor's own
 * registration, and the list of schools. The records are kept in Data.visits and Data.visitors.
 */
public final class VisitRoutes {
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private VisitRoutes() {
    }

    /** A visit as the app reads it (times as TIME_FORMAT text); status P, Y, N or C. */
    public static class Visit {
        public String id;
        public String type;
        public String status;
        public String name;
        public String idCard;
        public String phone;
        public String photo;
        public String plateNumber;
        public String remark;
        public String intervieweeId;
        public String intervieweeName;
        public String teacherPhoneNumber;
        public String organizationId;
        public String organizationName;
        public String startTime;
        public String endTime;
        public String createTime;
        public String realStartTime;
        public String realEndTime;
        public transient String visitorId;
    }

    /** What a user registered as a visitor. */
    public static class Visitor {
        public String userId;
        public String name;
        public String phoneNumber;
        public String vehicleNumber;
        public String idCode;
        public String photoId;
        public String photoUrl;
        public Date registerTime;
    }

    /** The body of a new visit (type apply, status P) or of a cancel (id, status C). */
    static class VisitBody {
        String id;
        String type;
        String status;
        String name;
        String idCard;
        String phone;
        String photo;
        String plateNumber;
        String remark;
        String startTime;
        String endTime;
        String intervieweeId;
        String organizationId;
    }

    static void register(StubServer server) {
        server.route("GET", "edu-server/visitors/interviewee", VisitRoutes::interviewee);
        server.route("GET", "edu-server/visitors/logs", VisitRoutes::logs);
        server.route("POST", "edu-server/visitors/logs", VisitRoutes::apply);
        server.route("PUT", "edu-server/visitors/logs", VisitRoutes::update);
        server.route("POST", "edu-server/visitors/visitors", VisitRoutes::registerVisitor);
        server.route("GET", "edu-server/schools", VisitRoutes::schools);
    }

    // ---------------------------------------------------------------- seeding and reading

    /** A pending visit the user asked for, to the teacher at the teacher's school. */
    public static Visit addVisit(StubServer server, Data.User visitor, Data.User teacher, String remark, Date start, Date end) {
        Visit v = new Visit();
        v.id = Data.newId();
        v.type = "apply";
        v.status = "P";
        v.name = visitor.name;
        v.phone = visitor.phone;
        v.remark = remark;
        v.intervieweeId = teacher.id;
        v.intervieweeName = teacher.name;
        v.teacherPhoneNumber = teacher.phone;
        synchronized (server.data) {
            Data.School school = server.data.schools.get(teacher.schoolId);
            v.organizationId = school.id;
            v.organizationName = school.name;
            v.startTime = format(start);
            v.endTime = format(end);
            v.createTime = format(new Date());
            v.visitorId = visitor.id;
            server.data.visits.add(v);
        }
        return v;
    }

    /** The visits a user has asked for, newest first. */
    public static List<Visit> visitsOf(StubServer server, Data.User visitor) {
        List<Visit> list = new ArrayList<>();
        synchronized (server.data) {
            for (int i = server.data.visits.size() - 1; i >= 0; i--) {
                if (server.data.visits.get(i).visitorId.equals(visitor.id)) {
                    list.add(server.data.visits.get(i));
                }
            }
        }
        return list;
    }

    /** What the user registered as a visitor, or null. */
    public static Visitor visitorOf(StubServer server, Data.User user) {
        synchronized (server.data) {
            return server.data.visitors.get(user.id);
        }
    }

    // ---------------------------------------------------------------- routes

    /** The teacher of that name and phone, with the schools they work at. */
    static Exchange.Reply interviewee(Exchange ex) {
        ex.user();
        String name = Exchange.required(ex.query("name"), "name");
        String phone = Exchange.required(ex.query("phone"), "phone");
        Data data = ex.server.data;
        synchronized (data) {
            for (Data.User u : data.users.values()) {
                if ("teacher".equals(u.type) && name.equals(u.name) && phone.equals(u.phone)) {
                    Map<String, Object> dto = new LinkedHashMap<>();
                    dto.put("id", u.id);
                    List<Map<String, Object>> departments = new ArrayList<>();
                    Data.School school = u.schoolId != null ? data.schools.get(u.schoolId) : null;
                    if (school != null) {
                        Map<String, Object> department = new LinkedHashMap<>();
                        department.put("organizationId", school.id);
                        department.put("organizationName", school.name);
                        departments.add(department);
                    }
                    dto.put("departments", departments);
                    return ex.ok(dto);
                }
            }
        }
        return ex.fail(400, "未找到被访人，请核对姓名和手机号");
    }

    /**
     * The visits the caller asked for (beVisited true: those to the caller), of that id and that
     * school when given; newest first, page pi of ps (ps -1: all).
     */
    static Exchange.Reply logs(Exchange ex) {
        Data.User user = ex.user();
        boolean beVisited = "true".equals(ex.query("beVisited"));
        String id = ex.query("id");
        String organizationId = ex.query("organizationId");
        synchronized (ex.server.data) {
            List<Visit> matches = new ArrayList<>();
            List<Visit> all = ex.server.data.visits;
            for (int i = all.size() - 1; i >= 0; i--) {
                Visit v = all.get(i);
                if (user.id.equals(beVisited ? v.intervieweeId : v.visitorId) && (id == null || id.equals(v.id))
                        && (organizationId == null || organizationId.equals(v.organizationId))) {
                    matches.add(v);
                }
            }
            return ex.page(LeaveRoutes.page(matches, ex), matches.size());
        }
    }

    /** A new pending visit of the caller to a teacher at one of the teacher's schools; data = its id. */
    static Exchange.Reply apply(Exchange ex) {
        Data.User user = ex.user();
        VisitBody body = ex.json(VisitBody.class);
        Data data = ex.server.data;
        synchronized (data) {
            Data.User teacher = data.users.get(Exchange.required(body.intervieweeId, "intervieweeId"));
            if (teacher == null || !"teacher".equals(teacher.type)) {
                return ex.fail(400, "被访人不存在");
            }
            Data.School school = data.schools.get(Exchange.required(body.organizationId, "organizationId"));
            if (school == null || !school.id.equals(teacher.schoolId)) {
                return ex.fail(400, "被访人不在该学校");
            }
            Date start = parseTime(Exchange.required(body.startTime, "startTime"));
            Date end = parseTime(Exchange.required(body.endTime, "endTime"));
            if (!start.before(end)) {
                return ex.fail(400, "结束时间须晚于开始时间");
            }
            if (body.remark == null || body.remark.trim().isEmpty()) {
                return ex.fail(400, "请填写来访事由");
            }
            Visit v = new Visit();
            v.id = Data.newId();
            v.type = body.type != null ? body.type : "apply";
            v.status = "P";
            v.name = body.name != null ? body.name : user.name;
            v.idCard = body.idCard;
            v.phone = body.phone != null ? body.phone : user.phone;
            v.photo = body.photo;
            v.plateNumber = body.plateNumber;
            v.remark = body.remark;
            v.intervieweeId = teacher.id;
            v.intervieweeName = teacher.name;
            v.teacherPhoneNumber = teacher.phone;
            v.organizationId = school.id;
            v.organizationName = school.name;
            v.startTime = format(start);
            v.endTime = format(end);
            v.createTime = format(new Date());
            v.visitorId = user.id;
            data.visits.add(v);
            return ex.ok(v.id);
        }
    }

    /** status C: the visitor cancels a visit not yet decided on, or approved and not begun. data = its id. */
    static Exchange.Reply update(Exchange ex) {
        Data.User user = ex.user();
        VisitBody body = ex.json(VisitBody.class);
        synchronized (ex.server.data) {
            Visit visit = null;
            for (Visit v : ex.server.data.visits) {
                if (v.id.equals(Exchange.required(body.id, "id")) && v.visitorId.equals(user.id)) {
                    visit = v;
                }
            }
            if (visit == null) {
                return ex.fail(400, "来访记录不存在");
            }
            if (!"C".equals(body.status)) {
                return ex.fail(400, "不支持的状态: " + body.status);
            }
            if (!"P".equals(visit.status) && !("Y".equals(visit.status) && visit.realStartTime == null)) {
                return ex.fail(400, "该来访已无法取消");
            }
            visit.status = "C";
            return ex.ok(visit.id);
        }
    }

    /**
     * The caller's visitor registration (multipart: userId, name, phoneNumber, vehicleNumber,
     * idCode, and photoId or the photo file attachment); it replaces an earlier one. data = true.
     */
    static Exchange.Reply registerVisitor(Exchange ex) {
        Data.User user = ex.user();
        Multipart form = Multipart.of(ex);
        if (!user.id.equals(form.field("userId"))) {
            return ex.fail(403, "只能登记本人的访客信息");
        }
        String name = form.field("name");
        if (name == null || name.trim().isEmpty()) {
            return ex.fail(400, "请填写姓名");
        }
        Visitor visitor = new Visitor();
        visitor.userId = user.id;
        visitor.name = name;
        visitor.phoneNumber = form.field("phoneNumber");
        visitor.vehicleNumber = form.field("vehicleNumber");
        visitor.idCode = form.field("idCode");
        visitor.photoId = form.field("photoId");
        visitor.registerTime = new Date();
        Multipart.Part photo = form.part("attachment");
        synchronized (ex.server.data) {
            if (photo != null && photo.fileName != null) {
                FileRoutes.StoredFile file = new FileRoutes.StoredFile();
                file.id = Data.newId();
                file.dir = "visitor";
                file.name = photo.fileName;
                file.contentType = photo.contentType;
                file.uploadedBy = user.id;
                file.uploadTime = visitor.registerTime;
                file.content = photo.content;
                ex.server.data.files.put(file.id, file);
                visitor.photoUrl = FileRoutes.urlOf(ex.server, file);
            }
            ex.server.data.visitors.put(user.id, visitor);
        }
        return ex.ok(true);
    }

    /** All schools: id, name and address. */
    static Exchange.Reply schools(Exchange ex) {
        ex.user();
        synchronized (ex.server.data) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Data.School school : ex.server.data.schools.values()) {
                Map<String, Object> dto = new LinkedHashMap<>();
                dto.put("id", school.id);
                dto.put("name", school.name);
                dto.put("address", school.address);
                list.add(dto);
            }
            return ex.page(list, list.size());
        }
    }

    private static String format(Date date) {
        return new SimpleDateFormat(TIME_FORMAT, Locale.ROOT).format(date);
    }

    private static Date parseTime(String text) {
        try {
            return new SimpleDateFormat(TIME_FORMAT, Locale.ROOT).parse(text);
        } catch (ParseException e) {
            throw new Exchange.HttpError(400, Exchange.error("bad time: " + text));
        }
    }
}
