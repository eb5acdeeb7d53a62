package unnamed;

/**
 * A staff member of a department as the teacher list returns it (GET edu-server/teachers); no screen reads one yet.
 */
public class SchoolInfo {
}
