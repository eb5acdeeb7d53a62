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
 * The school gate and its cameras: the passes of the people who take pupils in and out (with the
 * pupils they took), the cameras' captures of a pupil on the school grounds, and each school's map
 * image, on which a capture's camera stands at left/top (percent). The records are kept in
 * Data.passes, Data.captures and Data.schoolMaps; the map images are stored files (FileRoutes).
 */
public final class PassRoutes {
    private PassRoutes() {
    }

    /** One pass through the gate of a school. */
    public static class Pass {
        public String id;
        public String schoolId;
        /** Who passed: "taker", "guardian", "student", "teacher" or "staff". */
        public String kind;
        public String name;
        public String phone;
        public String photo;
        /** "in" or "out". */
        public String direction;
        public String deviceAddress;
        public String temperature;
        public Date passTime;
        /** The pupils a taker took, with the taker's relationship to each. */
        public Map<String, String> students = new LinkedHashMap<>();
    }

    /** One capture of a pupil by a camera of the school. */
    public static class Capture {
        public String studentId;
        public String cameraName;
        public Date captureDate;
        public String image;
        public String left;
        public String top;
    }

    static void register(StubServer server) {
        server.route("GET", "edu-server/passes", PassRoutes::passes);
        server.route("GET", "edu-server/passes/{id}", PassRoutes::pass);
        server.route("GET", "api/tracks", PassRoutes::tracks);
        server.route("GET", "api/school-maps", PassRoutes::schoolMap);
    }

    // ---------------------------------------------------------------- seeding

    /** A taker took the pupil through the gate ("in" or "out") at passTime; relationship is to the pupil. */
    public static Pass addTakerPass(StubServer server, Data.Student student, String name, String relationship,
                                    String phone, String photo, String direction, Date passTime) {
        Pass p = new Pass();
        p.id = Data.newId();
        p.kind = "taker";
        p.name = name;
        p.phone = phone;
        p.photo = photo;
        p.direction = direction;
        p.deviceAddress = "校门";
        p.passTime = passTime;
        p.students.put(student.id, relationship);
        synchronized (server.data) {
            p.schoolId = server.data.classes.get(student.classId).schoolId;
            server.data.passes.add(p);
        }
        return p;
    }

    /** A camera of the school captured the pupil at captureDate; left and top place the camera on the map. */
    public static Capture addCapture(StubServer server, Data.Student student, String cameraName, Date captureDate,
                                     String image, String left, String top) {
        Capture c = new Capture();
        c.studentId = student.id;
        c.cameraName = cameraName;
        c.captureDate = captureDate;
        c.image = image;
        c.left = left;
        c.top = top;
        synchronized (server.data) {
            server.data.captures.add(c);
        }
        return c;
    }

    /** The school's map is the given image; answers the URL it is served at. */
    public static String setSchoolMap(StubServer server, Data.School school, String fileName, byte[] image) {
        FileRoutes.StoredFile file = new FileRoutes.StoredFile();
        file.id = Data.newId();
        file.dir = "school-map";
        file.name = fileName;
        file.contentType = "image/png";
        file.uploadTime = new Date();
        file.content = image;
        String url = FileRoutes.urlOf(server, file);
        synchronized (server.data) {
            server.data.files.put(file.id, file);
        }
        setSchoolMapUrl(server, school, url);
        return url;
    }

    /** The school's map is the image at url (which may be served elsewhere). */
    public static void setSchoolMapUrl(StubServer server, Data.School school, String url) {
        synchronized (server.data) {
            server.data.schoolMaps.put(school.id, url);
        }
    }

    // ---------------------------------------------------------------- routes

    /**
     * The passes of kind type (e.g. taker) that took the caller's pupil studentId, of the school
     * organizationId when given, from startTime up to endTime; oldest first, page pi of ps (ps -1: all).
     */
    static Exchange.Reply passes(Exchange ex) {
        Data.User user = ex.user();
        String studentId = Exchange.required(ex.query("studentId"), "studentId");
        String type = ex.query("type");
        String schoolId = ex.query("organizationId");
        Date start = date(ex, "startTime");
        Date end = date(ex, "endTime");
        Data data = ex.server.data;
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (data) {
            if (!HomeworkRoutes.isGuardianOf(data, user, studentId)) {
                return ex.fail(403, "无权查看该学生的接送记录");
            }
            List<Pass> found = new ArrayList<>();
            for (Pass p : data.passes) {
                if (p.students.containsKey(studentId) && HomeworkRoutes.matches(type, p.kind)
                        && HomeworkRoutes.matches(schoolId, p.schoolId) && within(p.passTime, start, end)) {
                    found.add(p);
                }
            }
            found.sort((a, b) -> a.passTime.compareTo(b.passTime));
            for (Pass p : HomeworkRoutes.page(found, ex)) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", p.id);
                r.put("name", p.name);
                r.put("relationship", p.students.get(studentId));
                r.put("phone", p.phone);
                r.put("photo", p.photo);
                r.put("type", p.direction);
                r.put("passTime", p.passTime);
                list.add(r);
            }
            return ex.page(list, found.size());
        }
    }

    /** One pass, for a guardian of a pupil it took: who passed, where and when, and the pupils. */
    static Exchange.Reply pass(Exchange ex) {
        Data.User user = ex.user();
        Data data = ex.server.data;
        synchronized (data) {
            Pass p = null;
            for (Pass candidate : data.passes) {
                if (candidate.id.equals(ex.pathParam("id"))) {
                    p = candidate;
                }
            }
            boolean mine = false;
            if (p != null) {
                for (String studentId : p.students.keySet()) {
                    mine |= HomeworkRoutes.isGuardianOf(data, user, studentId);
                }
            }
            if (!mine) {
                return ex.fail(404, "通行记录不存在");
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("type", p.kind);
            r.put("name", p.name);
            r.put("phone", p.phone);
            r.put("photo", p.photo);
            r.put("deviceAddress", p.deviceAddress);
            r.put("temperature", p.temperature);
            r.put("passTime", p.passTime);
            List<Map<String, Object>> students = new ArrayList<>();
            for (Map.Entry<String, String> e : p.students.entrySet()) {
                Data.Student s = data.students.get(e.getKey());
                Data.SchoolClass c = data.classes.get(s.classId);
                Map<String, Object> st = new LinkedHashMap<>();
                st.put("name", s.name);
                st.put("grade", c.grade);
                st.put("className", c.name);
                st.put("relationship", e.getValue());
                students.add(st);
            }
            r.put("students", students);
            return ex.ok(r);
        }
    }

    /** The captures of the caller's pupil uid from captureDateStart up to captureDateEnd. */
    static Exchange.Reply tracks(Exchange ex) {
        Data.User user = ex.user();
        String studentId = Exchange.required(ex.query("uid"), "uid");
        Date start = date(ex, "captureDateStart");
        Date end = date(ex, "captureDateEnd");
        Data data = ex.server.data;
        synchronized (data) {
            if (!HomeworkRoutes.isGuardianOf(data, user, studentId)) {
                return ex.fail(403, "无权查看该学生的轨迹");
            }
            Data.Student student = data.students.get(studentId);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Capture c : data.captures) {
                if (c.studentId.equals(studentId) && within(c.captureDate, start, end)) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("name", student.name);
                    r.put("cameraName", c.cameraName);
                    r.put("captureDate", c.captureDate);
                    r.put("image", c.image);
                    r.put("left", c.left);
                    r.put("top", c.top);
                    list.add(r);
                }
            }
            return ex.page(HomeworkRoutes.page(list, ex), list.size());
        }
    }

    /** The URL of the map image of school schoolId (a school of one of the caller's pupils). */
    static Exchange.Reply schoolMap(Exchange ex) {
        Data.User user = ex.user();
        String schoolId = Exchange.required(ex.query("schoolId"), "schoolId");
        Data data = ex.server.data;
        synchronized (data) {
            boolean mine = false;
            for (Data.Binding b : data.bindings) {
                Data.Student s = data.students.get(b.studentId);
                mine |= b.guardianId.equals(user.id) && s != null && schoolId.equals(data.classes.get(s.classId).schoolId);
            }
            if (!mine) {
                return ex.fail(403, "无权查看该学校的地图");
            }
            String url = data.schoolMaps.get(schoolId);
            if (url == null) {
                return ex.fail(404, "该学校没有地图");
            }
            return ex.ok(url);
        }
    }

    // ---------------------------------------------------------------- helpers

    static Date date(Exchange ex, String name) {
        String value = ex.query(name);
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(value);
        } catch (ParseException e) {
            throw new Exchange.HttpError(400, Exchange.error("bad " + name));
        }
    }

    /** start <= time < end; a missing bound does not limit. */
    static boolean within(Date time, Date start, Date end) {
        return time != null && (start == null || !time.before(start)) && (end == null || time.before(end));
    }
}
