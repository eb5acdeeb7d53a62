/*
 * Request body that holds the six registration fields as public strings, all set by the
 * constructor.
 */
package unnamed;

/**
 * Body of a guardian registration (POST edu-server/register/guardians): the pupil found by the
 * invitation code, the guardian's own details and the SMS code sent to the guardian's phone. The
 * server answers with an SMS code that signs the new guardian in.
 */
public class RegisterRequest {
    public String studentId;
    public String name;
    public String phone;
    public String smsCode;
    public String relationship;
    public String sex;

    /**
     * All six parameters are strings, so passing two in the wrong order still compiles and sends
     * each under the wrong name.
     */
    public RegisterRequest(String studentId, String name, String phone, String smsCode, String relationship, String sex) {
        this.studentId = studentId;
        this.name = name;
        this.phone = phone;
        this.smsCode = smsCode;
        this.relationship = relationship;
        this.sex = sex;
    }
}
