package stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the server stand-in (see StubServer).
 * The signed-in user's own account: profile and account updates, the password change, the
 * guardian's face photo with its audit at the schools of the guardian's pupils, and the app
 * versions the server offers.
 */
public final class AccountRoutes {
    private AccountRoutes() {
    }

    /** An app version offered for a package, with its notes and the URL of its package file. */
    public static class AppVersion {
        public transient String packageName;
        public transient int versionCode;
        public String versionName;
        public String content;
        public String url;
        public boolean forced;
    }

    static void register(StubServer server) {
        server.route("PUT", "user-server/users", AccountRoutes::updateUser);
        server.route("PUT", "user-server/users/changePwd", AccountRoutes::changePassword);
        server.route("PUT", "edu-server/guardians/photo", AccountRoutes::updatePhoto);
        server.route("GET", "edu-server/guardians/photo/status", AccountRoutes::photoStatus);
        server.route("GET", "common-server/apps/checkVersion", AccountRoutes::checkVersion);
    }

    // ---------------------------------------------------------------- seeding

    /** Offers a version of the app package; checkVersion answers the one with the highest versionCode. */
    public static AppVersion addAppVersion(StubServer server, String packageName, int versionCode, String versionName,
                                           String content, String url, boolean forced) {
        AppVersion v = new AppVersion();
        v.packageName = packageName;
        v.versionCode = versionCode;
        v.versionName = versionName;
        v.content = content;
        v.url = url;
        v.forced = forced;
        synchronized (server.data) {
            server.data.appVersions.add(v);
        }
        return v;
    }

    /** A school's audit of the guardian's face photo: "success" or "fail". */
    public static void auditPhoto(StubServer server, Data.User guardian, Data.School school, String result) {
        synchronized (server.data) {
            guardian.photoAudits.put(school.id, result);
        }
    }

    // ---------------------------------------------------------------- routes

    /** The body of PUT user-server/users: only the fields that are set change. */
    static final class UserUpdate {
        String id;
        String name;
        String nickName;
        String sex;
        String avatar;
        String username;
        String password;
    }

    /** Updates the signed-in user (the id of the body, when given, must be theirs); a username must be free. */
    static Exchange.Reply updateUser(Exchange ex) {
        Data.User user = ex.user();
        UserUpdate body = ex.json(UserUpdate.class);
        if (body.id != null && !body.id.equals(user.id)) {
            return ex.fail(403, "无权修改其他用户");
        }
        Data data = ex.server.data;
        synchronized (data) {
            if (body.username != null) {
                if (body.username.trim().isEmpty()) {
                    return ex.fail(400, "用户名不能为空");
                }
                Data.User owner = data.findUserByUsername(body.username);
                if (owner != null && owner != user) {
                    return ex.fail(409, "用户名已被使用");
                }
                user.username = body.username;
            }
            if (body.password != null) {
                if (body.password.isEmpty()) {
                    return ex.fail(400, "密码不能为空");
                }
                user.password = body.password;
            }
            if (body.name != null) {
                user.name = body.name;
            }
            if (body.nickName != null) {
                user.nickName = body.nickName;
            }
            if (body.sex != null) {
                user.sex = body.sex;
            }
            if (body.avatar != null) {
                user.avatar = body.avatar;
            }
            user.version = System.currentTimeMillis();
        }
        return ex.ok(user.id);
    }

    /** Sets newPassword once oldPassword (form fields) matches the current one. */
    static Exchange.Reply changePassword(Exchange ex) {
        Data.User user = ex.user();
        String oldPassword = ex.form("oldPassword");
        String newPassword = Exchange.required(ex.form("newPassword"), "newPassword");
        synchronized (ex.server.data) {
            if (user.password == null || !user.password.equals(oldPassword)) {
                return ex.fail(400, "原密码错误");
            }
            user.password = newPassword;
        }
        return ex.ok(user.id);
    }

    /** The body of PUT edu-server/guardians/photo. */
    static final class PhotoUpdate {
        String userId;
        String photo;
    }

    /** Sets the guardian's face photo; each school of the guardian's pupils audits it anew. */
    static Exchange.Reply updatePhoto(Exchange ex) {
        Data.User user = ex.user();
        PhotoUpdate body = ex.json(PhotoUpdate.class);
        String photo = Exchange.required(body.photo, "photo");
        if (body.userId != null && !body.userId.equals(user.id)) {
            return ex.fail(403, "无权修改其他用户");
        }
        Data data = ex.server.data;
        synchronized (data) {
            user.photo = photo;
            user.photoAudits.clear();
            for (String schoolId : schoolsOf(data, user)) {
                user.photoAudits.put(schoolId, "pending");
            }
        }
        return ex.ok(photo);
    }

    /** The audit of the caller's face photo at schoolId: pending, success or fail; null without a photo. */
    static Exchange.Reply photoStatus(Exchange ex) {
        Data.User user = ex.user();
        String schoolId = Exchange.required(ex.query("schoolId"), "schoolId");
        synchronized (ex.server.data) {
            return ex.ok(user.photo == null ? null : user.photoAudits.get(schoolId));
        }
    }

    /** The newest version of pkgName, for a known client (Basic authorization); data null when none is offered. */
    static Exchange.Reply checkVersion(Exchange ex) {
        ex.client();
        String packageName = Exchange.required(ex.query("pkgName"), "pkgName");
        AppVersion newest = null;
        synchronized (ex.server.data) {
            for (AppVersion v : ex.server.data.appVersions) {
                if (v.packageName.equals(packageName) && (newest == null || v.versionCode > newest.versionCode)) {
                    newest = v;
                }
            }
        }
        return ex.ok(newest);
    }

    private static List<String> schoolsOf(Data data, Data.User guardian) {
        List<String> schools = new ArrayList<>();
        for (Data.Binding b : data.bindings) {
            Data.Student student = data.students.get(b.studentId);
            if (b.guardianId.equals(guardian.id) && student != null) {
                String schoolId = data.classes.get(student.classId).schoolId;
                if (!schools.contains(schoolId)) {
                    schools.add(schoolId);
                }
            }
        }
        return schools;
    }
}
