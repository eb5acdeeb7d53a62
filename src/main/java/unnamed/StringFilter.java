/*
 * Single-method predicate that decides whether a String is accepted.
 */
package unnamed;

public interface StringFilter {
    public boolean accept(String value);
}
