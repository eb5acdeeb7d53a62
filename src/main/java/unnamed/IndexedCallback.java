/*
 * Callback that receives a value together with an int index.
 */
package unnamed;

/**
 * Gets a value together with its index (a list position, or the id of the dialog that produced it).
 */
public interface IndexedCallback<T> {
    void accept(int index, T value);
}
