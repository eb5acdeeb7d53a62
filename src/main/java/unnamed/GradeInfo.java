/*
 * Grade identified only by its name. equals and hashCode both use name, so it can serve as a
 * HashMap key such as in GradeClassMap.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

/**
 * A grade of a school: the key under which a class selector hands back a whole grade.
 */
public class GradeInfo implements Serializable {
    public String name;

    public GradeInfo(String name) {
        this.name = name;
    }

    /**
     * Two grades with the same name, or with null names, are equal, so they share one map key.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof GradeInfo && Objects.equals(name, ((GradeInfo) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }

    /** The grade's name, as shown. */
    @Override
    public String toString() {
        return name;
    }
}
