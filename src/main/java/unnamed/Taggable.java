/*
 * Lets list code read a row's group label without knowing what type the row is.
 */
package unnamed;

/**
 * A list row that may carry a group label shown above it (null: none).
 */
public interface Taggable {
    Object getTag();
}
