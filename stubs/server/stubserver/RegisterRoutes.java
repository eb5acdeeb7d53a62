package stubserver;

/**
 * Part of the server stand-in (see StubServer).
 * Registration of a new guardian (the pupil itself is found by its invitation code in
 * ChildrenRoutes): the guardian's account, bound to the pupil once the SMS code sent to the
 * guardian's phone by auth-server/sms checks out.
 */
final class RegisterRoutes {
    private RegisterRoutes() {
    }

    static void register(StubServer server) {
        server.route("POST", "edu-server/register/guardians", RegisterRoutes::registerGuardian);
    }

    /** The body of POST edu-server/register/guardians (the app's RegisterRequest). */
    static final class RegisterBody {
        String studentId;
        String name;
        String phone;
        String smsCode;
        String relationship;
        String sex;
    }

    /**
     * Creates the guardian (no username or password: the guardian signs in by SMS code), binds the
     * pupil with the chosen relationship and answers with a new SMS code of the guardian's phone,
     * with which the app signs the guardian in at once.
     */
    static Exchange.Reply registerGuardian(Exchange ex) {
        RegisterBody body = ex.json(RegisterBody.class);
        String name = Exchange.required(body.name, "name");
        String phone = Exchange.required(body.phone, "phone");
        String smsCode = Exchange.required(body.smsCode, "smsCode");
        String relationship = Exchange.required(body.relationship, "relationship");
        Data data = ex.server.data;
        synchronized (data) {
            Data.Student student = data.students.get(Exchange.required(body.studentId, "studentId"));
            if (student == null) {
                return ex.fail(404, "学生不存在");
            }
            if (isExpired(student)) {
                return ex.fail(400, "邀请码已过期");
            }
            if (data.findUserByPhone(phone) != null) {
                return ex.fail(409, "该手机号已注册，请直接登录");
            }
            if (!data.consumeSmsCode(phone, smsCode)) {
                return ex.fail(400, "验证码错误或已失效");
            }
            Data.User guardian = data.addUser("guardian", null, null, phone, name, body.sex);
            data.bind(guardian.id, student.id, relationship);
            return ex.ok(data.issueSmsCode(phone));
        }
    }

    static boolean isExpired(Data.Student student) {
        return student.invitationExpires > 0 && student.invitationExpires < System.currentTimeMillis();
    }
}
