/*
 * Single-method callback, so a lambda can implement it.
 */
package unnamed;

/**
 * Receives one result of type T, e.g. the signed-in user's profile.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
