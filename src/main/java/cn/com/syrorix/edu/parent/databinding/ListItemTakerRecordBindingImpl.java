/*
 * Binds a TakerRecordItemViewModel to a record row: the phone text, an avatar image loaded from
 * photoUrl, an action label with a drawable background, a display name and a pass time.
 * executeBindings rewrites all of these whenever the model is replaced or the whole model reports
 * a change. Two ClickCallback2 instances with source ids 1 and 2 are attached to the phone text
 * and the avatar image; _internalCallbackOnClick reads mViewModel at click time and calls dial()
 * or showPhoto() on it.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;

import unnamed.ChatBindingAdapters;
import unnamed.ClickCallback2;

public class ListItemTakerRecordBindingImpl extends ListItemTakerRecordBinding implements ClickCallback2.ClickHandler {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // layout_end is found by id into slot 6 and handed to the base constructor, which does not
        // keep it.
        sViewsWithIds.put(R.id.layout_end, 6);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.ImageView mboundView4;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;

    public ListItemTakerRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ListItemTakerRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 6 layout_end, 2 subtitle, 3 detail, 1 title. The remaining slots 4 and 5 are
        // the phone text and the avatar image held below.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[4];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[5];
        this.mboundView4.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // The source ids 1 and 2 given here are the cases switched on in _internalCallbackOnClick.
        mCallback3 = new ClickCallback2(this, 1);
        mCallback4 = new ClickCallback2(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. It is the only bit that attaches the click
                // callbacks, because they do not depend on which model is bound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.takerRecordItemVM == variableId) {
            setViewModel((cn.com.syrorix.edu.parent.ui.taker.record.TakerRecordViewModel.TakerRecordItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.parent.ui.taker.record.TakerRecordViewModel.TakerRecordItemViewModel ViewModel) {
        // Slot 0 observes the model, so a whole-model change event comes back through
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.takerRecordItemVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((cn.com.syrorix.edu.parent.ui.taker.record.TakerRecordViewModel.TakerRecordItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(cn.com.syrorix.edu.parent.ui.taker.record.TakerRecordViewModel.TakerRecordItemViewModel ViewModel, int fieldId) {
        // field id 0 stands for a change of the whole model
        if (fieldId == BR._all) {
            // Any other property id returns false, so a change notice for a single property does
            // not refresh this row; only a whole-model event or a new setViewModel call does.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhotoUrl = null;
        java.lang.String viewModelActionLabel = null;
        java.lang.String viewModelPassTimeText = null;
        int viewModelAvatarSize = 0;
        java.lang.String viewModelPhone = null;
        java.lang.String viewModelDisplayName = null;
        android.graphics.drawable.Drawable viewModelAvatar = null;
        cn.com.syrorix.edu.parent.ui.taker.record.TakerRecordViewModel.TakerRecordItemViewModel viewModel = mViewModel;

        // A null model leaves every string null, the avatar size 0 and the drawable null, so the
        // views are cleared rather than keeping the previous row's data.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelActionLabel = viewModel.actionLabel;
                viewModelPhotoUrl = viewModel.photoUrl;
                viewModelPassTimeText = viewModel.passTimeText;
                viewModelPhone = viewModel.phone;
                viewModelAvatarSize = viewModel.getAvatarSize();
                viewModelDisplayName = viewModel.displayName;
                viewModelAvatar = viewModel.avatar;
            }
        }
        // The callbacks are attached only on a full rebind and stay in place across model changes,
        // because they look up mViewModel when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView2.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelPhone);
            // The avatar view gets the photo URL and the model's avatar size; with a null model
            // both are empty values.
            ChatBindingAdapters.loadAvatar(this.mboundView4, viewModelPhotoUrl, viewModelAvatarSize, 0);
            // The subtitle view gets the avatar drawable as its background and the action label as
            // its text.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.subtitleView, viewModelAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelActionLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, viewModelDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelPassTimeText);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        cn.com.syrorix.edu.parent.ui.taker.record.TakerRecordViewModel.TakerRecordItemViewModel viewModel = mViewModel;
        switch(sourceId) {
            case 1: {
                // A click while no model is bound is ignored. Ids other than 1 and 2 do nothing.
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.dial();
                }
                break;
            }
            case 2: {
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showPhoto();
                }
                break;
            }
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
