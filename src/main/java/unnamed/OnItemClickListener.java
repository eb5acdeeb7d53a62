/*
 * A callback a bound list calls with the view that was hit and the item's position.
 */
package unnamed;

import android.view.View;

/**
 * Clicks and long clicks on the items of a bound list, with the item's position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
