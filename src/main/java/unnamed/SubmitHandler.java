/*
 * Lets one onSubmit handle both a tapped control and the keyboard's done key, because onOk only
 * passes its TextView on to onSubmit.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Submits a form; view is the control that asked for it. The done key of the soft keyboard
 * submits too.
 */
public interface SubmitHandler extends OnOkInSoftKeyboardListener {
    void onSubmit(View view);

    @Override
    default void onOk(TextView view) {
        onSubmit(view);
    }
}
