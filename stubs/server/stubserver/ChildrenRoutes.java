package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the server stand-in (see StubServer).
 * A guardian's pupils: finding a pupil by invitation code, binding and unbinding, and a pupil's
 * family (the guardians bound to it).
 */
final class ChildrenRoutes {
    private ChildrenRoutes() {
    }

    static void register(StubServer server) {
        server.route("GET", "edu-server/students/invitation-code/{code}", ChildrenRoutes::findByCode);
        server.route("POST", "edu-server/guardians/{guardianId}/students", ChildrenRoutes::bind);
        server.route("DELETE", "edu-server/guardians/{guardianId}/students/{studentId}", ChildrenRoutes::unbind);
        server.route("GET", "edu-server/students/{studentId}/guardians", ChildrenRoutes::guardians);
    }

    /** The pupil of a live or expired invitation code (expired tells which); an unknown code is refused. */
    static Exchange.Reply findByCode(Exchange ex) {
        String code = ex.pathParam("code");
        Data data = ex.server.data;
        synchronized (data) {
            for (Data.Student student : data.students.values()) {
                if (code.equals(student.invitationCode)) {
                    return ex.ok(source(data, student));
                }
            }
        }
        return ex.fail(400, "邀请码不存在");
    }

    /** Binds studentId to the signed-in guardian with relationShip (form fields); binding again changes the relationship. */
    static Exchange.Reply bind(Exchange ex) {
        Data.User user = self(ex);
        String studentId = Exchange.required(ex.form("studentId"), "studentId");
        String relationship = Exchange.required(ex.form("relationShip"), "relationShip");
        Data data = ex.server.data;
        synchronized (data) {
            Data.Student student = data.students.get(studentId);
            if (student == null) {
                return ex.fail(400, "学生不存在");
            }
            if (student.invitationExpires != 0 && student.invitationExpires < System.currentTimeMillis()) {
                return ex.fail(400, "邀请码已过期");
            }
            data.bind(user.id, studentId, relationship);
        }
        return ex.ok(null);
    }

    /** Removes the binding of the signed-in guardian and the pupil. */
    static Exchange.Reply unbind(Exchange ex) {
        Data.User user = self(ex);
        String studentId = ex.pathParam("studentId");
        Data data = ex.server.data;
        synchronized (data) {
            if (!data.bindings.removeIf(b -> b.guardianId.equals(user.id) && b.studentId.equals(studentId))) {
                return ex.fail(400, "未绑定该学生");
            }
        }
        return ex.ok(null);
    }

    /** The guardians of a pupil, for a guardian of that pupil. */
    static Exchange.Reply guardians(Exchange ex) {
        Data.User user = ex.user();
        String studentId = ex.pathParam("studentId");
        Data data = ex.server.data;
        List<Map<String, Object>> members = new ArrayList<>();
        boolean mine = false;
        synchronized (data) {
            for (Data.Binding b : data.bindings) {
                if (!b.studentId.equals(studentId)) {
                    continue;
                }
                mine |= b.guardianId.equals(user.id);
                Data.User guardian = data.users.get(b.guardianId);
                Map<String, Object> member = new LinkedHashMap<>();
                member.put("id", guardian.id);
                member.put("name", guardian.name);
                member.put("avatar", guardian.avatar);
                member.put("phone", guardian.phone);
                member.put("relationship", b.relationship);
                members.add(member);
            }
        }
        if (!mine) {
            return ex.fail(403, "无权查看该学生的家庭成员");
        }
        return ex.ok(members);
    }

    /** The signed-in user, who must be the guardian of the path. */
    private static Data.User self(Exchange ex) {
        Data.User user = ex.user();
        if (!user.id.equals(ex.pathParam("guardianId"))) {
            throw new Exchange.HttpError(403, Exchange.response(403, "无权操作其他家长的绑定", null, null));
        }
        return user;
    }

    /** A pupil in the StudentProfileSource shape: with its class and school, and whether its invitation code expired. */
    static Map<String, Object> source(Data data, Data.Student student) {
        Data.SchoolClass c = data.classes.get(student.classId);
        Data.School school = data.schools.get(c.schoolId);
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("id", student.id);
        s.put("name", student.name);
        s.put("sex", student.sex);
        s.put("photo", student.photoUrl);
        s.put("grade", c.grade);
        s.put("classId", c.id);
        s.put("className", c.name);
        s.put("schoolId", school.id);
        s.put("schoolName", school.name);
        s.put("expired", student.invitationExpires != 0 && student.invitationExpires < System.currentTimeMillis());
        return s;
    }
}
