/*
 * Lists the stages of a load; LoadState groups them into success, finished and failed.
 */
package unnamed;

/**
 * Where a load stands. FINISH is a success after which there is nothing more to load.
 */
public enum LoadStatus {
    LOADING,
    SUCCESS,
    FINISH,
    ERROR,
    CANCELED
}
