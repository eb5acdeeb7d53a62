/*
 * Holds every record of the stub server in public collections. Route classes lock on the Data
 * instance before using them, and its own methods are synchronized on that same instance, so both
 * share one lock. Tokens and SMS codes are private. issueToken keeps a token for TOKEN_SECONDS
 * (604800 s), and userOfToken drops a token once it has expired. An SMS code lives five minutes; a
 * new code replaces the phone's old one, and consumeSmsCode removes the code after one match. The
 * add methods check that the parent record exists and that usernames and phones stay unique, and
 * throw IllegalArgumentException otherwise. bind updates the relationship of an existing pair
 * instead of adding a duplicate. Ids are random UUIDs with the dashes removed.
 */
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the server stand-in (see StubServer).
 * The server's records, in memory: OAuth clients, schools, classes, users (guardians and
 * teachers), pupils, guardian-pupil bindings, issued SMS codes and tokens. It starts empty.
 */
public class Data {
    /** Lifetime of an access token, in seconds. */
    public static final long TOKEN_SECONDS = 7 * 24 * 3600;
    /** Lifetime of an SMS code, in milliseconds. */
    public static final long SMS_CODE_MILLIS = 5 * 60 * 1000;

    public static class School {
        public String id;
        public String name;
        public String address;
    }

    public static class SchoolClass {
        public String id;
        public String schoolId;
        public String grade;
        public String name;
    }

    public static class User {
        public String id;
        public String username;
        public transient String password;
        public String phone;
        public String name;
        public String nickName;
        public String sex;
        public String avatar;
        public String photo;
        /** "guardian" or "teacher". */
        public String type;
        /** The password of the user's messaging (IM) account. */
        public String pmPassword;
        public String openId;
        public long version;
        public transient String schoolId;
        public transient List<String> classIds = new ArrayList<>();
        /** The subjects a teacher teaches, per class id (ImRoutes.teach). */
        public transient Map<String, List<String>> subjects = new LinkedHashMap<>();
        /** The audit of the face photo (photo) at each school of the guardian's pupils: pending, success or fail. */
        public transient Map<String, String> photoAudits = new LinkedHashMap<>();
        /** The user's permissions (none unless seeded). */
        public transient List<Permission> permissions = new ArrayList<>();
    }

    /** A permission of a user in an organisation (a school), as the app reads it (MyProfileDto.PermissionInfo). */
    public static class Permission {
        public String organizationId;
        public String name;

        public Permission(String organizationId, String name) {
            this.organizationId = organizationId;
            this.name = name;
        }
    }

    public static class Student {
        public String id;
        public String name;
        public String sex;
        public String classId;
        public String photoUrl;
        public String invitationCode;
        /** When the invitation code stops working (ms since the epoch; 0 = never). */
        public long invitationExpires;
    }

    public static class Binding {
        public String guardianId;
        public String studentId;
        public String relationship;
    }

    public static class Token {
        public String accessToken;
        public String refreshToken;
        public String userId;
        public String clientId;
        public String scope;
        public String jti;
        public long expiresAt;
    }

    private static final class SmsCode {
        final String code;
        final long expiresAt;

        SmsCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> clients = new LinkedHashMap<>();
    public final Map<String, School> schools = new LinkedHashMap<>();
    public final Map<String, SchoolClass> classes = new LinkedHashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Student> students = new LinkedHashMap<>();
    public final List<Binding> bindings = new ArrayList<>();
    private final Map<String, SmsCode> smsCodes = new LinkedHashMap<>();
    private final Map<String, Token> tokens = new LinkedHashMap<>();
    /** The app versions the server offers (AccountRoutes). */
    public final List<AccountRoutes.AppVersion> appVersions = new ArrayList<>();
    /** Crash reports the app uploaded (CrashRoutes). */
    public final List<CrashRoutes.Crash> crashes = new ArrayList<>();
    /** IM friendships, one entry per side (ImRoutes). */
    public final List<ImRoutes.Friend> friends = new ArrayList<>();
    /** IM discussion groups and chat messages (ImRoutes). */
    public final List<ImRoutes.Group> groups = new ArrayList<>();
    public final List<ImRoutes.Message> messages = new ArrayList<>();
    /** Captures of people on a school's attention list (AttentionRoutes). */
    public final List<AttentionRoutes.AttentionCapture> attentionCaptures = new ArrayList<>();
    /** Uploaded files (FileRoutes). */
    public final Map<String, FileRoutes.StoredFile> files = new LinkedHashMap<>();
    /** Class circle moments and covers (user id to image URL) (CircleRoutes). */
    public final List<CircleRoutes.Moment> moments = new ArrayList<>();
    public final Map<String, String> circleCovers = new LinkedHashMap<>();
    /** School recipes: meal types, dishes and what is served when (RecipeRoutes). */
    public final List<RecipeRoutes.MealType> mealTypes = new ArrayList<>();
    public final List<RecipeRoutes.Dish> dishes = new ArrayList<>();
    public final List<RecipeRoutes.Recipe> recipes = new ArrayList<>();
    /** Takers and their links to pupils (TakerRoutes). */
    public final List<TakerRoutes.Taker> takers = new ArrayList<>();
    public final List<TakerRoutes.Link> takerLinks = new ArrayList<>();
    /** Votes (VoteRoutes). */
    public final List<VoteRoutes.Vote> votes = new ArrayList<>();
    public final List<FormRoutes.Form> questionnaires = new ArrayList<>();
    /** Dictionary entries and student leaves (LeaveRoutes); visits and visitor registrations (VisitRoutes). */
    public final List<LeaveRoutes.DictItem> dicts = new ArrayList<>();
    public final List<LeaveRoutes.Leave> leaves = new ArrayList<>();
    public final List<VisitRoutes.Visit> visits = new ArrayList<>();
    public final Map<String, VisitRoutes.Visitor> visitors = new LinkedHashMap<>();
    /** Homework the teachers published and the guardians' replies (HomeworkRoutes). */
    public final List<HomeworkRoutes.Homework> homework = new ArrayList<>();
    public final List<HomeworkRoutes.Completion> completions = new ArrayList<>();
    /** Class notices with their read marks (NoticeRoutes). */
    public final List<NoticeRoutes.Notice> notices = new ArrayList<>();
    /** The news the schools published (DashboardRoutes). */
    public final List<DashboardRoutes.News> news = new ArrayList<>();
    /** Gate passes, camera captures and school map URLs by school id (PassRoutes). */
    public final List<PassRoutes.Pass> passes = new ArrayList<>();
    public final List<PassRoutes.Capture> captures = new ArrayList<>();
    public final Map<String, String> schoolMaps = new LinkedHashMap<>();

    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---------------------------------------------------------------- clients and tokens

    public synchronized void addClient(String clientId, String secret) {
        clients.put(clientId, secret);
    }

    public synchronized boolean checkClient(String clientId, String secret) {
        return secret != null && secret.equals(clients.get(clientId));
    }

    public synchronized Token issueToken(User user, String clientId, String scope) {
        Token token = new Token();
        token.accessToken = newId();
        token.refreshToken = newId();
        token.jti = newId();
        token.userId = user.id;
        token.clientId = clientId;
        token.scope = scope;
        token.expiresAt = System.currentTimeMillis() + TOKEN_SECONDS * 1000;
        tokens.put(token.accessToken, token);
        return token;
    }

    /** The user of a live token, or null. */
    public synchronized User userOfToken(String accessToken) {
        Token token = tokens.get(accessToken);
        if (token == null) {
            return null;
        }
        if (token.expiresAt < System.currentTimeMillis()) {
            tokens.remove(accessToken);
            return null;
        }
        return users.get(token.userId);
    }

    /** Revokes a token; false when it was not live. */
    public synchronized boolean revokeToken(String accessToken) {
        return tokens.remove(accessToken) != null;
    }

    // ---------------------------------------------------------------- SMS codes

    /** Issues a new 6-digit code to phone; it replaces any earlier one. */
    public synchronized String issueSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new SmsCode(code, System.currentTimeMillis() + SMS_CODE_MILLIS));
        return code;
    }

    /** The live code last issued to phone, or null. */
    public synchronized String smsCodeOf(String phone) {
        SmsCode sms = smsCodes.get(phone);
        return sms != null && sms.expiresAt >= System.currentTimeMillis() ? sms.code : null;
    }

    /** Checks and uses up the code of phone: a code works once. */
    public synchronized boolean consumeSmsCode(String phone, String code) {
        String live = smsCodeOf(phone);
        if (live != null && live.equals(code)) {
            smsCodes.remove(phone);
            return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- schools, users, pupils

    public synchronized School addSchool(String name) {
        School school = new School();
        school.id = newId();
        school.name = name;
        schools.put(school.id, school);
        return school;
    }

    public synchronized SchoolClass addClass(String schoolId, String grade, String name) {
        if (!schools.containsKey(schoolId)) {
            throw new IllegalArgumentException("No school " + schoolId);
        }
        SchoolClass c = new SchoolClass();
        c.id = newId();
        c.schoolId = schoolId;
        c.grade = grade;
        c.name = name;
        classes.put(c.id, c);
        return c;
    }

    public synchronized User addUser(String type, String username, String password, String phone, String name, String sex) {
        if (username != null && findUserByUsername(username) != null) {
            throw new IllegalArgumentException("Username taken: " + username);
        }
        if (phone != null && findUserByPhone(phone) != null) {
            throw new IllegalArgumentException("Phone taken: " + phone);
        }
        User user = new User();
        user.id = newId();
        user.type = type;
        user.username = username;
        user.password = password;
        user.phone = phone;
        user.name = name;
        user.nickName = name;
        user.sex = sex;
        user.pmPassword = newId().substring(0, 12);
        user.version = System.currentTimeMillis();
        users.put(user.id, user);
        return user;
    }

    public synchronized Student addStudent(String classId, String name, String sex, String invitationCode, long invitationExpires) {
        if (!classes.containsKey(classId)) {
            throw new IllegalArgumentException("No class " + classId);
        }
        Student student = new Student();
        student.id = newId();
        student.classId = classId;
        student.name = name;
        student.sex = sex;
        student.invitationCode = invitationCode;
        student.invitationExpires = invitationExpires;
        students.put(student.id, student);
        return student;
    }

    public synchronized Binding bind(String guardianId, String studentId, String relationship) {
        if (!users.containsKey(guardianId) || !students.containsKey(studentId)) {
            throw new IllegalArgumentException("No guardian " + guardianId + " or pupil " + studentId);
        }
        for (Binding b : bindings) {
            if (b.guardianId.equals(guardianId) && b.studentId.equals(studentId)) {
                b.relationship = relationship;
                return b;
            }
        }
        Binding b = new Binding();
        b.guardianId = guardianId;
        b.studentId = studentId;
        b.relationship = relationship;
        bindings.add(b);
        return b;
    }

    public synchronized User findUserByUsername(String username) {
        for (User u : users.values()) {
            if (username.equals(u.username)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User findUserByPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }
}
