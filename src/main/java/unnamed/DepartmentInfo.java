/*
 * A plain Serializable holder of a department's id and name, with a getter for the name.
 */
package unnamed;

import java.io.Serializable;

/**
 * A department of a school, as a department selector hands it back.
 */
public class DepartmentInfo implements Serializable {
    public String id;
    public String name;

    public String getName() {
        return name;
    }
}
