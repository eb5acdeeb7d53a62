/*
 * Plain data holder for one gate pass, with no behaviour of its own; the nested Student describes
 * each entry of students. Temperature is kept as text, so no unit or range is enforced here, and
 * nothing initialises students, so it is null unless set.
 */
package unnamed;

import java.util.Date;
import java.util.List;

/**
 * One pass through a school gate: who passed (type "teacher", "staff", "student", "guardian" or
 * "taker"), where and when, the measured temperature and, for a taker, the pupils picked up.
 */
public class CapturePassRecord {
    public String type;
    public String name;
    public String studentName;
    public String phone;
    public String photo;
    public String grade;
    public String className;
    public String deviceAddress;
    public String temperature;
    public Date passTime;
    public List<Student> students;

    /** A pupil picked up by a taker. */
    public static class Student {
        public String name;
        public String grade;
        public String className;
        public String relationship;
    }
}
