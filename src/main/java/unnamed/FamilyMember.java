/*
 * A plain data holder whose toString shows the name, or the relationship when the name is null.
 */
package unnamed;

/**
 * One guardian of a pupil (GET edu-server/students/{id}/guardians): the user id, avatar, phone and
 * the relationship to the pupil.
 */
public class FamilyMember {
    public String id;
    public String name;
    public String avatar;
    public String phone;
    public String relationship;

    @Override
    public String toString() {
        return name != null ? name : relationship;
    }
}
