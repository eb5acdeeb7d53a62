package unnamed;

/**
 * Body of a guardian registration (POST edu-server/register/guardians): the pupil found by the
 * invitation code and the guardian's own details. The server answers with an SMS code that signs
 * the new guardian in.
 */
public class RegisterRequest {
    public String studentId;
    public String name;
    public String phone;
    public String idCard;
    public String relationship;
    public String sex;

    public RegisterRequest(String studentId, String name, String phone, String idCard, String relationship, String sex) {
        this.studentId = studentId;
        this.name = name;
        this.phone = phone;
        this.idCard = idCard;
        this.relationship = relationship;
        this.sex = sex;
    }
}
