/*
 * Holds one leave type by name; toString returns that name, null when unset.
 */
package unnamed;

/**
 * A leave type of the school, from the dictionary "学生请假类型" (common-server/dicts). Its chip
 * shows the name.
 */
public class LeaveType {
    public String name;

    @Override
    public String toString() {
        return name;
    }
}
