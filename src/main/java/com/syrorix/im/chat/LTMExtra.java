/*
 * Holds a message's extra as a type string plus a string-to-string map. put replaces any earlier
 * value for the same key, and get returns null for any key that was never put.
 */
package com.syrorix.im.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * The extra fields of a message, e.g. of a task message: its type ("notice", "vote" ...) and named
 * values such as "id", "title", "subType" or "extra_master".
 */
public class LTMExtra {
    public String type;
    public Map<String, String> values = new HashMap<>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    /** The value of the key, or null when the extra has none. */
    public String get(String key) {
        return values.get(key);
    }
}
