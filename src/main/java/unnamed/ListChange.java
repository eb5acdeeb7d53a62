/*
 * Bundles everything a list binding needs to draw one state of a RecyclerView list into a single
 * immutable value. A new ListChange is made for each update; when event is set, the binder can
 * apply just that range change, otherwise it redraws all items. ItemHandler lets a caller add
 * bindings per row after the item variable is set.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * One state of a bound list, as {@link BindingAdapters#bindList} applies it: the items, the item
 * layout and its BR variable, what the items' clicks go to, and the change that led to this state
 * (null when the whole list is to be redrawn).
 */
public class ListChange {
    /**
     * A raw List, so any item type fits; the row layout's variable decides how items are read.
     */
    public final List items;
    public final int layoutId;
    public final int variableId;
    @Nullable
    public final Object extras;
    @Nullable
    public final OnItemClickListener itemClickListener;
    @Nullable
    public final ItemHandler itemHandler;
    @Nullable
    public final ListChangeEvent event;

    public ListChange(List items, int layoutId, int variableId, @Nullable Object extras,
                      @Nullable OnItemClickListener itemClickListener, @Nullable ItemHandler itemHandler,
                      @Nullable ListChangeEvent event) {
        this.items = items;
        this.layoutId = layoutId;
        this.variableId = variableId;
        this.extras = extras;
        this.itemClickListener = itemClickListener;
        this.itemHandler = itemHandler;
        this.event = event;
    }

    /** How the items changed since the previous state. */
    public enum ChangeType {
        INSERT,
        REMOVE,
        CHANGE,
        MOVE
    }

    /** A change of count items from startPosition (to toPosition for a move). */
    public static class ListChangeEvent {
        public final ChangeType type;
        public final int startPosition;
        public final int toPosition;
        public final int count;

        /**
         * Sets toPosition to startPosition, so e.g. (INSERT, 3, 2) means two items at positions 3
         * and 4, with toPosition 3.
         */
        public ListChangeEvent(ChangeType type, int startPosition, int count) {
            this(type, startPosition, startPosition, count);
        }

        /**
         * For MOVE, count items go from startPosition to toPosition.
         */
        public ListChangeEvent(ChangeType type, int startPosition, int toPosition, int count) {
            this.type = type;
            this.startPosition = startPosition;
            this.toPosition = toPosition;
            this.count = count;
        }
    }

    /** Gets each item binding after its item is set, to bind more to it. */
    public interface ItemHandler {
        /**
         * position is the adapter position of the row just bound.
         */
        void onItemBound(androidx.databinding.ViewDataBinding binding, Object item, int position);
    }
}
