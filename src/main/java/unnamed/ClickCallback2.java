/*
 * Turns a view click into a call on ClickHandler carrying a fixed sourceId, so one handler can
 * serve many views and dispatch on that id; the clicked view is passed along too.
 */
package unnamed;

import android.view.View;

/**
 * Click listener of a generated binding: a click on a bound view is passed to the binding's
 * handler together with the id the binding gave this listener.
 */
public final class ClickCallback2 implements View.OnClickListener {
    public final ClickHandler handler;
    public final int sourceId;

    public ClickCallback2(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        handler._internalCallbackOnClick(sourceId, v);
    }

    public interface ClickHandler {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
