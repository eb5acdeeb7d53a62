package unnamed;

/**
 * Body that changes a teacher's record (PUT edu-server/teachers); nothing in the parent app sends one.
 */
public class TeacherUpdate {
}
