/*
 * Adapts View long clicks to an item callback that also receives a list position fixed when the
 * listener is created; the callback's return value decides whether the long click is consumed.
 */
package unnamed;

import android.view.View;

public final class LongClickPositionListener implements View.OnLongClickListener {
    public final ItemLongClickListener listener;
    public final int position;

    public LongClickPositionListener(ItemLongClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        return listener.onItemLongClick(position, v);
    }

    public interface ItemLongClickListener {
        boolean onItemLongClick(int position, View v);
    }
}
