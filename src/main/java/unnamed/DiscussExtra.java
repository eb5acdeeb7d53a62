/*
 * A plain holder of two public string lists, with no behaviour of its own.
 */
package unnamed;

import java.util.List;

/**
 * What a discussion member brings from the class roster, stored as JSON: a holds the subjects and
 * b the pupils (ClassRoster.subjects and students).
 */
public class DiscussExtra {
    public List<String> a;
    public List<String> b;
}
