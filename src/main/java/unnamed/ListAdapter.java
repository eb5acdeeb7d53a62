package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter a layout hands to a bound grid (ChatBindingAdapters.bindGridItems) in place of the
 * list model's own items.
 */
public abstract class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
