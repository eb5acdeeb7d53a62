/*
 * Immutable holder of the pupil's nine fields, all strings set by the constructor.
 */
package unnamed;

/** The current pupil as the parent module sees it: id, name, class, grade, photo, sex and school. */
public class StudentInfo {
    public final String id;
    public final String name;
    public final String classId;
    public final String className;
    public final String grade;
    public final String photoUrl;
    public final String sex;
    public final String schoolId;
    public final String schoolName;

    /**
     * Nine string parameters in a fixed order. Swapping two, such as classId and className, still
     * compiles and stores each under the wrong field.
     */
    public StudentInfo(String id, String name, String classId, String className, String grade, String photoUrl, String sex, String schoolId, String schoolName) {
        this.id = id;
        this.name = name;
        this.classId = classId;
        this.className = className;
        this.grade = grade;
        this.photoUrl = photoUrl;
        this.sex = sex;
        this.schoolId = schoolId;
        this.schoolName = schoolName;
    }
}
