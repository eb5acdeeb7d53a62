/*
 * One callback, given true when the page's tab becomes shown and false when it is hidden.
 */
package unnamed;

/**
 * A page of a tabbed screen that wants to know when its tab is shown or hidden.
 */
public interface VisibilityAware {
    void onVisibilityChanged(boolean isVisible);
}
