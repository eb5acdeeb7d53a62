/*
 * Callback interface that receives a FormError result through its single method.
 */
package unnamed;

public interface Callback {
    void onResult(FormError formError);
}
