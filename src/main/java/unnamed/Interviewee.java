/*
 * A teacher matched for a visit, with the departments a visitor chooses from.
 */
package unnamed;

import java.util.List;

/**
 * The teacher a visitor asks to see, found by name and phone (edu-server/visitors/interviewee),
 * with the departments (schools) they work in.
 */
public class Interviewee {
    public String id;
    public List<Department> departments;

    /**
     * One department the teacher belongs to. toString gives its name, so it can be listed in the
     * picker without an adapter.
     */
    public static class Department {
        public String organizationId;
        public String organizationName;

        /**
         * The row text in the department picker.
         */
        @Override
        public String toString() {
            return organizationName;
        }
    }
}
