/*
 * Serves student leave requests over the HTTP routes set up in register, keeping dictionary
 * entries and leaves in the shared server data, which every reader and writer locks. Tests seed
 * leave types and whole-day leaves directly. Create and update both pass the request body through
 * apply. It checks the type against the pupil's school dictionary, requires a reason, and applies
 * the day operations. It then sets the start and end from the days unless explicit times are
 * given, and rejects days already taken by another pending or approved leave of the same pupil.
 * Update edits a copy and swaps it in only when apply succeeds, so a rejected edit leaves the
 * stored leave unchanged.
 */
package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Part of the server stand-in (see StubServer).
 * Student leaves: the leave types of a school (the dictionary "学生请假类型", seeded by tests),
 * and the leaves a guardian asks for a pupil, by single days (each a morning, an afternoon or a
 * whole day) or by a start and an end time; listed by pupil and dates, edited and cancelled while
 * pending. The records are kept in Data.dicts and Data.leaves.
 */
public final class LeaveRoutes {
    public static final String LEAVE_TYPES = "学生请假类型";
    /** Day types: a morning, an afternoon, a whole day. */
    public static final int AM = 0;
    public static final int PM = 1;
    public static final int ALL_DAY = 2;

    private LeaveRoutes() {
    }

    /** An entry of a school's dictionary, e.g. the leave type "病假". */
    public static class DictItem {
        public String id;
        public String typeName;
        public String name;
        public String organizationId;
    }

    /** A leave as the app reads it; status P pending, Y approved, N rejected, C cancelled. */
    public static class Leave {
        public String id;
        public String studentId;
        public String type;
        public String reason;
        public String reply;
        public String status;
        public Date startTime;
        public Date endTime;
        public Float day;
        public Date createTime;
        public Date modifyTime;
        public String createBy;
        public String modifyBy;
        public List<String> photos = new ArrayList<>();
        public List<LeaveDay> dates = new ArrayList<>();
    }

    /** One day of a leave. */
    public static class LeaveDay {
        public String id;
        public Date date;
        public Integer type;
    }

    /** The body of a create or an edit; the operation of a day is a (add), u (change type) or d (remove). */
    static class LeaveBody {
        String id;
        String type;
        String reason;
        String studentId;
        String status;
        Date startTime;
        Date endTime;
        Float day;
        List<String> photos;
        List<DayItem> dates;
    }

    static class DayItem {
        String id;
        Date date;
        Integer type;
        String operation;
    }

    static void register(StubServer server) {
        server.route("GET", "common-server/dicts", LeaveRoutes::dicts);
        server.route("GET", "oa-server/student-leaves/initiated-by-me", LeaveRoutes::initiatedByMe);
        server.route("GET", "oa-server/student-leaves", LeaveRoutes::byId);
        server.route("POST", "oa-server/student-leaves", LeaveRoutes::create);
        server.route("PUT", "oa-server/student-leaves", LeaveRoutes::update);
    }

    // ---------------------------------------------------------------- seeding

    /** A leave type of the school, e.g. "病假". */
    public static DictItem addLeaveType(StubServer server, Data.School school, String name) {
        DictItem item = new DictItem();
        item.id = Data.newId();
        item.typeName = LEAVE_TYPES;
        item.name = name;
        item.organizationId = school.id;
        synchronized (server.data) {
            server.data.dicts.add(item);
        }
        return item;
    }

    /** A pending leave the guardian asked for the pupil: whole days. */
    public static Leave addLeave(StubServer server, Data.User guardian, Data.Student pupil, String type, String reason, Date... days) {
        Leave leave = new Leave();
        leave.id = Data.newId();
        leave.studentId = pupil.id;
        leave.type = type;
        leave.reason = reason;
        leave.status = "P";
        leave.createBy = guardian.id;
        leave.createTime = new Date();
        for (Date date : days) {
            LeaveDay day = new LeaveDay();
            day.id = Data.newId();
            day.date = dayOf(date);
            day.type = ALL_DAY;
            leave.dates.add(day);
        }
        spanOfDays(leave);
        synchronized (server.data) {
            server.data.leaves.add(leave);
        }
        return leave;
    }

    /** The stored leave of that id, or null. */
    public static Leave leave(StubServer server, String id) {
        synchronized (server.data) {
            return find(server.data, id);
        }
    }

    // ---------------------------------------------------------------- routes

    /** The entries of the dictionary typeName, of organizationId when given. */
    static Exchange.Reply dicts(Exchange ex) {
        ex.user();
        String typeName = Exchange.required(ex.query("typeName"), "typeName");
        String organizationId = ex.query("organizationId");
        synchronized (ex.server.data) {
            List<DictItem> list = new ArrayList<>();
            for (DictItem item : ex.server.data.dicts) {
                if (item.typeName.equals(typeName) && (organizationId == null || organizationId.equals(item.organizationId))) {
                    list.add(item);
                }
            }
            return ex.page(list, list.size());
        }
    }

    /**
     * The caller's leaves, of studentId when given, that take a day (or time) between startTime
     * and endTime when given; newest first, page pi of ps (ps -1: all).
     */
    static Exchange.Reply initiatedByMe(Exchange ex) {
        Data.User user = ex.user();
        String studentId = ex.query("studentId");
        Date from = parseTime(ex.query("startTime"));
        Date to = parseTime(ex.query("endTime"));
        synchronized (ex.server.data) {
            List<Leave> matches = new ArrayList<>();
            List<Leave> all = ex.server.data.leaves;
            for (int i = all.size() - 1; i >= 0; i--) {
                Leave leave = all.get(i);
                if (user.id.equals(leave.createBy) && (studentId == null || studentId.equals(leave.studentId))
                        && takesTimeIn(leave, from, to)) {
                    matches.add(leave);
                }
            }
            return ex.page(page(matches, ex), matches.size());
        }
    }

    /** The leave of that id as a list of one (none when the caller may not see it). */
    static Exchange.Reply byId(Exchange ex) {
        Data.User user = ex.user();
        String id = Exchange.required(ex.query("id"), "id");
        synchronized (ex.server.data) {
            List<Leave> list = new ArrayList<>();
            Leave leave = find(ex.server.data, id);
            if (leave != null && mayChange(ex.server.data, user, leave)) {
                list.add(leave);
            }
            return ex.page(list, list.size());
        }
    }

    /** A new pending leave of a pupil of the caller; data = its id. */
    static Exchange.Reply create(Exchange ex) {
        Data.User user = ex.user();
        LeaveBody body = ex.json(LeaveBody.class);
        Data data = ex.server.data;
        synchronized (data) {
            String studentId = Exchange.required(body.studentId, "studentId");
            if (!isGuardianOf(data, user, studentId)) {
                return ex.fail(403, "无权为该学生请假");
            }
            Leave leave = new Leave();
            leave.id = Data.newId();
            leave.studentId = studentId;
            leave.status = "P";
            leave.createBy = user.id;
            leave.createTime = new Date();
            String error = apply(data, leave, body);
            if (error != null) {
                return ex.fail(400, error);
            }
            data.leaves.add(leave);
            return ex.ok(leave.id);
        }
    }

    /**
     * status C cancels a pending leave. Else an edit of a pending leave: the type, reason, photos
     * and times given replace the stored ones, the days are added, changed or removed, and the
     * leave is pending again. data = its id.
     */
    static Exchange.Reply update(Exchange ex) {
        Data.User user = ex.user();
        LeaveBody body = ex.json(LeaveBody.class);
        Data data = ex.server.data;
        synchronized (data) {
            Leave leave = find(data, Exchange.required(body.id, "id"));
            if (leave == null || !mayChange(data, user, leave)) {
                return ex.fail(400, "请假记录不存在");
            }
            if (!"P".equals(leave.status)) {
                return ex.fail(400, "C".equals(body.status) ? "该请假已处理，不能撤销" : "该请假已处理，不能修改");
            }
            if ("C".equals(body.status)) {
                leave.status = "C";
            } else {
                if (body.status != null && !"P".equals(body.status)) {
                    return ex.fail(400, "不支持的状态: " + body.status);
                }
                Leave edited = copy(leave);
                String error = apply(data, edited, body);
                if (error != null) {
                    return ex.fail(400, error);
                }
                data.leaves.set(data.leaves.indexOf(leave), edited);
                leave = edited;
            }
            leave.modifyBy = user.id;
            leave.modifyTime = new Date();
            return ex.ok(leave.id);
        }
    }

    // ---------------------------------------------------------------- rules

    /** Puts what the body sets into the leave; the reason it can't be, or null. */
    private static String apply(Data data, Leave leave, LeaveBody body) {
        if (body.type != null || leave.type == null) {
            if (!isLeaveType(data, leave.studentId, body.type)) {
                return "请选择请假类型";
            }
            leave.type = body.type;
        }
        if (body.reason != null || leave.reason == null) {
            if (body.reason == null || body.reason.trim().isEmpty()) {
                return "请填写请假事由";
            }
            leave.reason = body.reason;
        }
        if (body.photos != null) {
            leave.photos = new ArrayList<>(body.photos);
        }
        if (body.dates != null) {
            for (DayItem item : body.dates) {
                String error = applyDay(leave, item);
                if (error != null) {
                    return error;
                }
            }
        }
        if (body.startTime != null || body.endTime != null) {
            if (body.startTime == null || body.endTime == null || !body.startTime.before(body.endTime)) {
                return "请假结束时间须晚于开始时间";
            }
            leave.startTime = body.startTime;
            leave.endTime = body.endTime;
            leave.day = body.day;
        } else if (!leave.dates.isEmpty()) {
            spanOfDays(leave);
        }
        if (leave.dates.isEmpty() && leave.startTime == null) {
            return "请选择请假日期";
        }
        for (LeaveDay day : leave.dates) {
            Leave other = leaveOn(data, leave, day.date);
            if (other != null) {
                return "所选日期已有请假";
            }
        }
        return null;
    }

    private static String applyDay(Leave leave, DayItem item) {
        String operation = item.operation != null ? item.operation : "a";
        if ("a".equals(operation)) {
            if (item.date == null || !isDayType(item.type)) {
                return "请假日期无效";
            }
            Date date = dayOf(item.date);
            for (LeaveDay day : leave.dates) {
                if (day.date.equals(date)) {
                    return "请假日期重复";
                }
            }
            LeaveDay day = new LeaveDay();
            day.id = Data.newId();
            day.date = date;
            day.type = item.type;
            leave.dates.add(day);
            return null;
        }
        LeaveDay day = null;
        for (LeaveDay d : leave.dates) {
            if (d.id.equals(item.id)) {
                day = d;
            }
        }
        if (day == null) {
            return "请假日期不存在";
        }
        if ("u".equals(operation)) {
            if (!isDayType(item.type)) {
                return "请假日期无效";
            }
            day.type = item.type;
        } else if ("d".equals(operation)) {
            leave.dates.remove(day);
        } else {
            return "不支持的操作: " + operation;
        }
        return null;
    }

    /** Another pending or approved leave of the same pupil that takes that day, or null. */
    private static Leave leaveOn(Data data, Leave leave, Date date) {
        for (Leave other : data.leaves) {
            if (other.id.equals(leave.id) || !other.studentId.equals(leave.studentId)
                    || !("P".equals(other.status) || "Y".equals(other.status))) {
                continue;
            }
            for (LeaveDay day : other.dates) {
                if (day.date.equals(date)) {
                    return other;
                }
            }
        }
        return null;
    }

    private static boolean takesTimeIn(Leave leave, Date from, Date to) {
        if (from == null && to == null) {
            return true;
        }
        if (!leave.dates.isEmpty()) {
            for (LeaveDay day : leave.dates) {
                if ((from == null || !day.date.before(dayOf(from))) && (to == null || !day.date.after(to))) {
                    return true;
                }
            }
            return false;
        }
        return leave.startTime != null && (to == null || !leave.startTime.after(to)) && (from == null || !leave.endTime.before(from));
    }

    /** The start and end of a leave by days: the first day's start and the last day's end. */
    private static void spanOfDays(Leave leave) {
        Date first = null;
        Date last = null;
        for (LeaveDay day : leave.dates) {
            first = first == null || day.date.before(first) ? day.date : first;
            last = last == null || day.date.after(last) ? day.date : last;
        }
        leave.startTime = first;
        if (last != null) {
            Calendar end = Calendar.getInstance();
            end.setTime(last);
            end.set(Calendar.HOUR_OF_DAY, 23);
            end.set(Calendar.MINUTE, 59);
            end.set(Calendar.SECOND, 59);
            leave.endTime = end.getTime();
        } else {
            leave.endTime = null;
        }
        leave.day = null;
    }

    private static boolean isLeaveType(Data data, String studentId, String type) {
        Data.Student student = data.students.get(studentId);
        Data.SchoolClass schoolClass = student != null ? data.classes.get(student.classId) : null;
        if (type == null || schoolClass == null) {
            return false;
        }
        for (DictItem item : data.dicts) {
            if (LEAVE_TYPES.equals(item.typeName) && type.equals(item.name) && schoolClass.schoolId.equals(item.organizationId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isDayType(Integer type) {
        return type != null && (type == AM || type == PM || type == ALL_DAY);
    }

    /** The one who asked for the leave, or a guardian of its pupil. */
    private static boolean mayChange(Data data, Data.User user, Leave leave) {
        return user.id.equals(leave.createBy) || isGuardianOf(data, user, leave.studentId);
    }

    static boolean isGuardianOf(Data data, Data.User user, String studentId) {
        for (Data.Binding b : data.bindings) {
            if (b.guardianId.equals(user.id) && b.studentId.equals(studentId)) {
                return true;
            }
        }
        return false;
    }

    private static Leave find(Data data, String id) {
        for (Leave leave : data.leaves) {
            if (leave.id.equals(id)) {
                return leave;
            }
        }
        return null;
    }

    private static Leave copy(Leave leave) {
        Leave c = StubServer.GSON.fromJson(StubServer.GSON.toJson(leave), Leave.class);
        c.createTime = leave.createTime;
        c.modifyTime = leave.modifyTime;
        c.startTime = leave.startTime;
        c.endTime = leave.endTime;
        for (int i = 0; i < c.dates.size(); i++) {
            c.dates.get(i).date = leave.dates.get(i).date;
        }
        return c;
    }

    private static Date dayOf(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** A "yyyy-MM-dd HH:mm:ss" query field, or null. */
    private static Date parseTime(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(text);
        } catch (ParseException e) {
            throw new Exchange.HttpError(400, Exchange.error("bad time: " + text));
        }
    }

    /** Page pi (from 1) of ps items; ps -1 or none: all. */
    static <T> List<T> page(List<T> all, Exchange ex) {
        int pi = ex.query("pi") != null ? Integer.parseInt(ex.query("pi")) : 1;
        int ps = ex.query("ps") != null ? Integer.parseInt(ex.query("ps")) : -1;
        if (ps <= 0) {
            return all;
        }
        int from = Math.max(0, (pi - 1) * ps);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + ps, all.size())));
    }
}
