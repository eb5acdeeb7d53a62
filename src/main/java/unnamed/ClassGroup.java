/*
 * Plain data holder for one class linked to a user, with nested Student entries; nothing here
 * initialises the lists, so they are null unless set.
 */
package unnamed;

import java.util.List;

/**
 * A class that a user is linked to, as the server lists them for a profile: the class name,
 * the subjects the user teaches there and the pupils the user is a guardian of there.
 */
public class ClassGroup {
    public String id;
    public String name;
    public List<String> subjects;
    public List<Student> students;

    /** A pupil of the class and how the user is related to it. */
    public static class Student {
        public String name;
        public String relationship;
    }
}
