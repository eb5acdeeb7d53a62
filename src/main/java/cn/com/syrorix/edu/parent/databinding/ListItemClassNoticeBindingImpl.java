/*
 * Binds one class-notice row. Three text views show the model's remind content, effective-time
 * text and title, a divider's visibility follows the model's read visibility, and a tap on the
 * card goes to the model's onOpen. Setting the model, or a property notice from it, sets bits in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the views each bit covers. The click listener is attached on a full rebind
 * and looks up the current model when the tap happens.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;

import unnamed.ClickCallback2;

public class ListItemClassNoticeBindingImpl extends ListItemClassNoticeBinding implements ClickCallback2.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The check icon has no binding expression, so it gets a slot only through this table;
        // mapBindings puts it at index 5, and the constructor passes it to the base class as an
        // ImageView.
        sViewsWithIds.put(R.id.iv_notice_check, 5);
    }
    // views
    @NonNull
    public final com.google.android.material.card.MaterialCardView rootCard;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    // state: bit 0 view model, bit 1 readVisibility, bit 2 full rebind
    public long mDirtyFlags = -1L;
    public ListItemClassNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated row once and collects 6 views, indices 0 to 5, into the array the
        // next constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ListItemClassNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.rootCard = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Clears the tags the layout used to mark bound views, now that those views have been
        // collected.
        this.rootCard.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new unnamed.ClickCallback2(this, 1);
        // Starts with only the full-rebind bit, so the first executeBindings runs every branch,
        // including attaching the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the full-rebind bit already covers what every
                // other bit would refresh.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from the moment any bit is set until executeBindings clears the bits.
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
        // Only the noticeItemVM variable is accepted; any other id returns false so the caller
        // knows it was not handled here.
        if (BR.noticeItemVM == variableId) {
            setViewModel((cn.com.syrorix.edu.parent.ui.notice.viewmodel.ClassNoticeItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.parent.ui.notice.viewmodel.ClassNoticeItemViewModel ViewModel) {
        // Registers the new model as observed field 0, so its property notices reach
        // onFieldChange; a null model leaves nothing registered in that slot.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Also tells anything observing this binding that its model variable changed.
        notifyPropertyChanged(BR.noticeItemVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((cn.com.syrorix.edu.parent.ui.notice.viewmodel.ClassNoticeItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onModelChanged(cn.com.syrorix.edu.parent.ui.notice.viewmodel.ClassNoticeItemViewModel viewModel, int fieldId) {
        // A whole-object notice sets bit 0 and refreshes every bound view, while an unreadVisible
        // notice sets only bit 1 and refreshes the divider alone. Any other property id returns
        // false and asks for no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.unreadVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits in one locked step, so a change that arrives while views
            // are being written sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSubtitle = null;
        cn.com.syrorix.edu.parent.ui.notice.viewmodel.ClassNoticeItemViewModel viewModel = this.viewModel;
        java.lang.String viewModelTitle = null;
        int viewModelReadVisibility = 0;
        java.lang.String viewModelRemindContent = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Texts are read only for bit 0 or a full rebind (mask 0x5). For example, a lone
            // unreadVisible notice gives dirtyFlags 0x2, which skips this block and leaves the
            // texts as they are.
            if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getEffectiveTimeText();
                    // read viewModel.remindContent
                    viewModelRemindContent = viewModel.getRemindContent();
                }
            }

            // Read visibility is read for any of the three bits; with a null model it stays 0,
            // which is View.VISIBLE.
            if (viewModel != null) {
                // read viewModel.readVisibility
                viewModelReadVisibility = viewModel.getReadVisibility();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind. The callback does not hold the model, so swapping
            // models needs no new listener.
            this.rootCard.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null model all three strings are null, which empties the texts.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, viewModelRemindContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, viewModelSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, viewModelTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.divider.setVisibility(viewModelReadVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        cn.com.syrorix.edu.parent.ui.notice.viewmodel.ClassNoticeItemViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The model is read at tap time, so the tap reaches whichever model is bound then; with
        // none bound the tap does nothing, and sourceId is not checked.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onOpen();
        }
    }
}
