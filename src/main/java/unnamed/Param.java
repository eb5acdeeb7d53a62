/*
 * An immutable key and value pair; getParams in NotificationController builds them from a Bundle.
 */
package unnamed;

import java.io.Serializable;

/**
 * One intent extra for a screen of the parent module: the launch methods of ParentService put
 * each Param into the intent as key and value.
 */
public class Param<T extends Serializable> {
    /**
     * Both fields are final, and value is bounded to Serializable so that it can go into an intent
     * as an extra.
     */
    public final String key;
    public final T value;

    public Param(String key, T value) {
        this.key = key;
        this.value = value;
    }
}
