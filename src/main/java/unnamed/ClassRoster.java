/*
 * Plain data holder for one class-group member; unlike ClassGroup, students holds plain strings
 * rather than Student objects, and version is a long.
 */
package unnamed;

import java.util.List;

/**
 * A member of a class group as the IM server lists it, with the subjects a teacher teaches there
 * and the pupils a guardian has there.
 */
public class ClassRoster {
    public String id;
    public String username;
    public String name;
    public String nickName;
    public String sex;
    public String avatar;
    public String type;
    public long version;
    public List<String> subjects;
    public List<String> students;
}
