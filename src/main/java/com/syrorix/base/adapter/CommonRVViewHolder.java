/*
 * A row holder that looks up each child view by id once and then reuses it. The setters return the
 * holder so that several changes can be chained in convert.
 */
package com.syrorix.base.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of CommonRVAdapter: finds its views by id once and sets their text, visibility,
 * background and clicks.
 */
public class CommonRVViewHolder extends RecyclerView.ViewHolder {
    /**
     * View id to view, filled as each id is first asked for.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public CommonRVViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // An id the row does not contain is looked up again on every call, since a null result
        // does not count as cached.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails only where the caller
        // uses the result.
        return (V) view;
    }

    public CommonRVViewHolder setText(int viewId, CharSequence text) {
        // The view with this id must be a TextView.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public CommonRVViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public CommonRVViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public CommonRVViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /** A click on the whole row. */
    public CommonRVViewHolder setOnClickListener(View.OnClickListener listener) {
        // This listener is set on the row's root view, not on a child view.
        itemView.setOnClickListener(listener);
        return this;
    }
}
