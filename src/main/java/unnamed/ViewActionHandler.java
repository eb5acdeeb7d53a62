/*
 * Routes the soft keyboard's done key through onOk into onActionClick, so an implementer writes
 * the action once and both triggers run it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * A screen's main action, started by a click on its action view or by the done key of the soft
 * keyboard.
 */
public interface ViewActionHandler extends OnOkInSoftKeyboardListener {
    void onActionClick(View view);

    @Override
    default void onOk(TextView view) {
        onActionClick(view);
    }
}
