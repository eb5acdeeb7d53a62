/*
 * Has one method, which is given the TextView in which the key was pressed.
 */
package unnamed;

import android.widget.TextView;

/**
 * Called when the done key of the soft keyboard is pressed in a bound text field.
 */
public interface OnOkInSoftKeyboardListener {
    void onOk(TextView view);
}
