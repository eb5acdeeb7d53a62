/*
 * Shows one notice model in its row and keeps it current. setViewModel or a change event sets
 * dirty bits and requestRebind schedules executeBindings, which reads the model once and writes
 * only the views whose bits are set. A change of the read property redraws just the unread dot,
 * while a new model or a whole-model change redraws the icon, texts and dot. The click listeners
 * are attached once, on the full rebind the constructor asks for.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syrorix.edu.im.ui.notice.viewmodel.NoticeItemViewModel;

import unnamed.ChatBindingAdapters;
import unnamed.ConstantTable;

/**
 * Binds one system notice row: the icon of its type at its size, title, time, content and the
 * unread dot, which follows the model's read property. A click opens the notice and a long click
 * offers to delete it.
 */
public class ListItemSystemNoticeBindingImpl extends ListItemSystemNoticeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    public final View rootView;
    /**
     * mViewModel is read at click time, so the listener attached once keeps working after the row
     * gets another model; a click with no model does nothing.
     */
    public final View.OnClickListener clickListener = v -> {
        NoticeItemViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onItemClick(v);
        }
    };
    /**
     * Returns false without a model, so the long press is not consumed.
     */
    public final View.OnLongClickListener longClickListener = v -> {
        NoticeItemViewModel viewModel = mViewModel;
        return viewModel != null && viewModel.onItemLongClick(v);
    };

    // state: bit 0 view model (all), bit 1 read, bit 2 full rebind
    public long mDirtyFlags = -1L;

    public ListItemSystemNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped: the root at index 0 and the five child views at 1 to 5, in the
        // order the super constructor takes them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ListItemSystemNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, slot 0, which setViewModel fills with the model.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.unreadView.setTag(null);
        this.timeView.setTag(null);
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set, yet both masks in executeBindings (0x5 and 0x7)
            // include it, so every view is written and the listeners are attached.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for ConstantTable.BINDING_LIST, the id under which the notice model is
        // set; any other id reports the value as unused.
        if (ConstantTable.BINDING_LIST == variableId) {
            setViewModel((NoticeItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable NoticeItemViewModel viewModel) {
        // The model is observed field 0, so its read changes reach onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 makes the next pass redraw the icon, texts and dot from the new model; a
            // null model clears the texts and hides the dot.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ConstantTable.BINDING_LIST);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Field id 0 reports that the whole model changed, so everything is redrawn; a change of
        // READ_BR only sets bit 0x2, which reaches just the unread dot.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == ConstantTable.READ_BR) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change arriving during this
            // pass sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NoticeItemViewModel viewModel = mViewModel;
        String icon = null;
        int iconSize = 0;
        String title = null;
        String time = null;
        String content = null;
        // Without a model the notice counts as read, so the dot is hidden.
        boolean read = true;
        if (viewModel != null) {
            if ((dirtyFlags & 0x5L) != 0) {
                icon = viewModel.getIcon();
                iconSize = viewModel.getIconSize();
                title = viewModel.getTitle();
                time = viewModel.getTime();
                content = viewModel.getContent();
            }
            // Read is fetched on every pass, because both the 0x2 path and the 0x5 path need it.
            read = viewModel.isRead();
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootView.setOnClickListener(clickListener);
            this.rootView.setOnLongClickListener(longClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            if (viewModel != null) {
                // The one size goes to both width and height. Without a model the icon keeps its
                // previous size, while loadImage still receives a null icon.
                ChatBindingAdapters.setImageSize(this.iconView, new int[]{iconSize, iconSize});
            }
            ChatBindingAdapters.loadImage(this.iconView, icon, false);
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.timeView, time);
            TextViewBindingAdapter.setText(this.contentView, content);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: a read change sets only 0x2, which fails the 0x5 test and passes 0x7, so
            // only this line runs; INVISIBLE keeps the dot's space in the layout.
            this.unreadView.setVisibility(read ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
