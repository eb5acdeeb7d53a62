/*
 * Finds the two friend request views by id and binds nothing to them. The dirty flag only marks
 * the first pass as pending until executeBindings clears it. setVariable and onFieldChange reject
 * every input, since the layout has no variables.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.R;

/**
 * Binding of the activity_friend_request layout: the views are looked up; the screen fills them.
 */
public class ActivityFriendRequestBindingImpl extends ActivityFriendRequestBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_friend_request_message, 1);
        sViewsWithIds.put(R.id.btn_friend_request_send, 2);
    }
    public long mDirtyFlags = -1L;

    public ActivityFriendRequestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root, the message field and the send button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityFriendRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields to observe; slot 2 is the button and slot 1 the field, matching the ids
        // above.
        super(bindingComponent, root, 0, (Button) bindings[2], (EditText) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only makes hasPendingBindings report true until the first executeBindings.
            mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views to update; clearing the bits is all a pass does.
            mDirtyFlags = 0;
        }
    }
}
