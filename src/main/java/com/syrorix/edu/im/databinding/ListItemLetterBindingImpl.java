/*
 * Binds a LetterItem to the letter index row. The setter stores the item, sets dirty bit 0x1,
 * notifies listeners and requests a rebind. executeBindings takes and clears the flags under the
 * lock. On a full rebind (0x2) it attaches one tap handler each to the avatar and the name. When
 * either bit is set and an item exists, it writes the letter, its visibility, the avatar and the
 * name. Both tap handlers read the item field when the tap happens, not when the handler is
 * created.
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
import unnamed.ChatBindingAdapters;
import unnamed.LetterItem;

/**
 * Binds LetterItem to list_item_letter. Local field 0 is the view model: any change of it rebinds the views
 * (dirty bits 0x1 view model, 0x2 full rebind).
 */
public class ListItemLetterBindingImpl extends ListItemLetterBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views: [0] root, [1] tvLetter, [2] ivAvatar, [3] tvName
    public long mDirtyFlags = -1L;

    public ListItemLetterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four view slots are mapped: the root, the letter, the avatar and the name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListItemLetterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, which onFieldChange answers for.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit alone, which also makes the next pass attach the two click
            // listeners.
            mDirtyFlags = 0x2L;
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
        // Only the item's variable id is handled. Any other id returns false without changing
        // anything.
        if (cn.com.syrorix.edu.parent.BR.letterItemVM == variableId) {
            setLetterItemVM((LetterItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setLetterItemVM(@Nullable LetterItem letterItemVM) {
        // a plain object: nothing to observe
        this.mLetterItemVM = letterItemVM;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(cn.com.syrorix.edu.parent.BR.letterItemVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change from slot 0 sets 0x1 and returns true so a rebind follows. Any other slot is
        // ignored.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step lets a change that arrives mid-pass
            // set its bit again and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LetterItem viewModel = mLetterItemVM;
        if ((dirtyFlags & 0x2L) != 0) {
            // The avatar and the name get identical handlers, each passing the tapped view.
            // Because the field is read at tap time, a later item needs no new listener, and with
            // no item the tap is ignored.
            this.ivAvatar.setOnClickListener(v -> {
                LetterItem vm = mLetterItemVM;
                if (vm != null) {
                    vm.onItemClick(v);
                }
            });
            this.tvName.setOnClickListener(v -> {
                LetterItem vm = mLetterItemVM;
                if (vm != null) {
                    vm.onItemClick(v);
                }
            });
        }
        // Example: construction leaves 0x2 and a first setLetterItemVM adds 0x1, giving 0x3, so
        // listeners and contents are both set. A later setter call gives 0x1, and only the
        // contents are rewritten. With a null item, all four values stay as they were.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            TextViewBindingAdapter.setText(this.tvLetter, viewModel.getLetter());
            // getLetterVisibility must return a View visibility constant, because it is passed
            // straight to setVisibility.
            this.tvLetter.setVisibility(viewModel.getLetterVisibility());
            ChatBindingAdapters.loadAvatar(this.ivAvatar, viewModel.getAvatar(), true);
            TextViewBindingAdapter.setText(this.tvName, viewModel.getName());
        }
    }
}
