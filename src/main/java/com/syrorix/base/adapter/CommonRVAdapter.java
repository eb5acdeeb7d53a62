/*
 * A RecyclerView adapter where every row inflates the same layout and the subclass's convert fills
 * it from the item. The adapter works directly on the list it was given, and add, remove and clear
 * send the matching change notices. Changes the caller makes to that list in other ways need their
 * own notify call.
 */
package com.syrorix.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over a list that the screen owns: each row is the same layout, and
 * convert binds one item to it. add, remove and clear change the list and the rows together.
 */
public abstract class CommonRVAdapter<T> extends RecyclerView.Adapter<CommonRVViewHolder> {
    protected final Context context;
    /**
     * The caller's list, stored as given, so the caller and the adapter share one list.
     */
    protected final List<T> data;
    private final int layoutId;

    public CommonRVAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    /**
     * Called for each bind with the row's current position, its holder and the item at that
     * position.
     */
    public abstract void convert(int position, CommonRVViewHolder holder, T item);

    @NonNull
    @Override
    public CommonRVViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new CommonRVViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonRVViewHolder holder, int position) {
        convert(position, holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    public void add(T item) {
        data.add(item);
        // The new item goes at the end. For example, with 5 items it is inserted at position 4.
        notifyItemInserted(data.size() - 1);
    }

    /** Positions outside the list (e.g. NO_POSITION of a row already gone) change nothing. */
    public void remove(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        data.remove(position);
        notifyItemRemoved(position);
        // The rows after the removed one are rebound so that convert receives their new positions.
        // For example, removing 2 of 6 leaves 5 items and rebinds positions 2 to 4.
        notifyItemRangeChanged(position, data.size() - position);
    }

    public void clear() {
        data.clear();
        // After a clear, every row is redrawn.
        notifyDataSetChanged();
    }
}
