package unnamed;

import java.io.Serializable;

/**
 * Serializable holder of an id and a name; only name has a getter.
 */
public class User implements Serializable {
    public String id;
    public String name;

    public String getName() {
        return name;
    }
}
