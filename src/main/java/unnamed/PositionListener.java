/*
 * Callback interface that receives an int position each time it changes.
 */
package unnamed;

public interface PositionListener {
    void onPositionChanged(int pos);
}
