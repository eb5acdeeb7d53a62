/*
 * Turns a list of any objects into RecyclerView rows through data binding. getItemViewType returns
 * a layout resource id, either the item's own from its BindingInfo or the adapter's, and
 * onCreateViewHolder inflates that id directly, so view type and layout are the same number.
 * onBindViewHolder then gives the item the hosting activity if it has none, sets it on the
 * matching variable, lets the optional ItemHandler adjust the binding, runs the bindings at once
 * and installs the click listeners.
 */
package com.syrorix.databindingtools;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListChange;
import unnamed.OnItemClickListener;

/**
 * RecyclerView adapter that shows each item through a data-binding layout. An item that is a
 * {@link ViewModelObservable} with its own {@link ViewModelObservable.BindingInfo} uses that
 * layout and variable; the others use the adapter's.
 */
public class BaseBindAdapter extends RecyclerView.Adapter<BaseBindAdapter.BindingHolder> {
    /**
     * Used only to give new bindings a lifecycle owner when it is one, so LiveData in the layouts
     * is observed.
     */
    private final Context context;
    private final int layoutId;
    private final int variableId;
    @Nullable
    private final Object extras;
    private List<?> items;
    @Nullable
    private OnItemClickListener itemClickListener;
    @Nullable
    private ListChange.ItemHandler itemHandler;

    public BaseBindAdapter(Context context, int layoutId, int variableId, @Nullable List<?> items, @Nullable Object extras) {
        this.context = context;
        this.layoutId = layoutId;
        this.variableId = variableId;
        // A null list becomes an empty one, so getItemCount and get never meet null.
        this.items = items != null ? items : new ArrayList<>();
        this.extras = extras;
    }

    public void setItems(@Nullable List<?> items) {
        this.items = items != null ? items : new ArrayList<>();
    }

    public List<?> getItems() {
        return items;
    }

    /** What the list's extra data was when the adapter was made. */
    @Nullable
    public Object getExtras() {
        return extras;
    }

    public void setItemClickListener(@Nullable OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItemHandler(@Nullable ListChange.ItemHandler handler) {
        this.itemHandler = handler;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The view type is the item's layout id. */
    @Override
    public int getItemViewType(int position) {
        ViewModelObservable.BindingInfo info = bindingInfo(items.get(position));
        return info != null ? info.layoutId : layoutId;
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout id that getItemViewType returned for this row.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        if (context instanceof LifecycleOwner) {
            binding.setLifecycleOwner((LifecycleOwner) context);
        }
        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        Object item = items.get(position);
        // An item model shares the screen of its list, so that it can open dialogs and screens.
        Activity activity = activityOf(holder.itemView.getContext());
        // Only a model without an activity gets one, so a model that already has an activity keeps
        // it.
        if (item instanceof ViewModelObservable && activity != null && ((ViewModelObservable) item).getActivity() == null) {
            ((ViewModelObservable) item).attachActivity(activity);
        }
        ViewModelObservable.BindingInfo info = bindingInfo(item);
        // An item's own variable id goes with its own layout, and the adapter's id with the
        // adapter's layout; mixing them would set the wrong variable.
        holder.binding.setVariable(info != null ? info.variableId : variableId, item);
        if (itemHandler != null) {
            itemHandler.onItemBound(holder.binding, item, position);
        }
        // Applies the bindings now rather than on the next frame, so a reused row does not show
        // its previous item's values.
        holder.binding.executePendingBindings();
        if (itemClickListener != null) {
            // Copied to a local so the lambdas keep the listener of this bind even if the field
            // changes later.
            OnItemClickListener listener = itemClickListener;
            // The position is read at click time because the row may have moved since it was
            // bound; during a removal it can be RecyclerView.NO_POSITION.
            holder.itemView.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
            holder.itemView.setOnLongClickListener(v -> {
                // Returning true consumes the long press, so it is not also delivered as a click.
                listener.onItemLongClick(v, holder.getAdapterPosition());
                return true;
            });
        }
    }

    @Nullable
    private static Activity activityOf(Context context) {
        // Walks the wrapper chain, since a view's context may wrap the activity, for example to
        // apply a theme; returns null when no activity is found.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Nullable
    private static ViewModelObservable.BindingInfo bindingInfo(Object item) {
        return item instanceof ViewModelObservable ? ((ViewModelObservable) item).getBindingInfo() : null;
    }

    /** Holds one item's binding. */
    public static class BindingHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
