/*
 * A single-method callback that receives the ready view model.
 */
package unnamed;

/**
 * Gets a view model once it has been created and bound to its layout.
 */
public interface OnModelReadyListener<T> {
    void onModelReady(T model);
}
