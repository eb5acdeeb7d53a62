/*
 * Binds a class notice detail view model to a scroll view that holds an avatar icon, a tappable
 * image, the publisher, time and title texts, and two included layouts for a grid and an
 * attachment. Setters and change callbacks OR bits into mDirtyFlags under the object lock.
 * executeBindings takes and clears those bits in one step, reads only the getters whose bits are
 * set, and pushes the values to the views and the included bindings. The grid and attachment
 * bindings are invalidated, given the lifecycle owner and executed along with this one, and their
 * pending state counts as pending here.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.notice.viewmodel.ClassNoticeDetailViewModel;

import com.syrorix.edu.im.databinding.LayoutAttachmentBinding;
import com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding;
import com.syrorix.edu.im.ui.viewmodel.AttachmentViewModel;

import unnamed.ChatBindingAdapters;

public class FragmentClassNoticeDetailBindingImpl extends FragmentClassNoticeDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: the root, the constraint layout, the views at indexes 2 to 6, the two
        // includes at 7 and 8, and the web view and barrier at 9 and 10, which are found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Both includes sit inside the view at index 1, the constraint layout, and their bindings
        // land in slots 7 and 8 of the mapped array.
        sIncludes.setIncludes(1, 
            new String[] {"layout_grid_live_binding", "layout_attachment"},
            new int[] {7, 8},
            new int[] {R.layout.layout_grid_live_binding, R.layout.layout_attachment});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_notice_web, 9);
        sViewsWithIds.put(R.id.barrier, 10);
    }
    /**
     * Created on first use and then reused on later rebinds, with only its target view model
     * swapped.
     */
    public ViewModelClickListener mViewModelClickListener;
    /*
     * dirty flags:
     * 0x1 viewModel, 0x2 viewModel.attachment, 0x4 attachment layout,
     * 0x8 grid layout, 0x10 viewModel property 67, 0x20 full rebind
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ScrollView mboundView0;
    @NonNull
    public final ConstraintLayout mboundView1;

    public FragmentClassNoticeDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The inflated views are walked into the slot array before the main constructor casts each
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentClassNoticeDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves four local observable slots, matching ids 0 to 3 in onFieldChange: the view
        // model, its attachment, and the two included bindings.
        super(bindingComponent, root, 4
            , (Barrier) bindings[10]
            , (ImageView) bindings[2]
            , (ImageView) bindings[6]
            , (LayoutAttachmentBinding) bindings[8]
            , (LayoutGridLiveBindingBinding) bindings[7]
            , (TextView) bindings[3]
            , (WebView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.noticeIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.publishTime.setTag(null);
        this.publisherName.setTag(null);
        this.titletext.setTag(null);
        setRootTag(root);
        // Starting with the full-rebind bit makes the first executeBindings fill every view even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because the full-rebind bit 0x20 alone
                // satisfies every mask in executeBindings (0x33, 0x21, 0x23, 0x31), so other bits
                // would add nothing.
                mDirtyFlags = 0x20L;
        }
        gridBinding.invalidateAll();
        attachment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including bits left by change callbacks, means executeBindings has
            // work; the included bindings are checked afterwards, outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (gridBinding.hasPendingBindings()) {
            return true;
        }
        if (attachment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the noticeDetailVM id is accepted; any other id returns false, telling the caller
        // this layout does not use that variable.
        if (BR.noticeDetailVM == variableId) {
            setViewModel((ClassNoticeDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ClassNoticeDetailViewModel ViewModel) {
        // Registering under local id 0 routes observable changes of the new view model to
        // onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.noticeDetailVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner, so anything they observe follows the host's
        // lifecycle.
        this.gridBinding.setLifecycleOwner(lifecycleOwner);
        this.attachment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by the slot it was registered under; an unknown slot returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ClassNoticeDetailViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelAttachment((AttachmentViewModel) object, fieldId);
            case 2 :
                return onChangeAttachment((LayoutAttachmentBinding) object, fieldId);
            case 3 :
                return onChangeGridBinding((LayoutGridLiveBindingBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(ClassNoticeDetailViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.createPhotoUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2 on a whole-object change, which makes executeBindings re-read viewModel.attachments
     * and pass it on to the attachment layout.
     */
    public final boolean onChangeViewModelAttachment(AttachmentViewModel Attachment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAttachment(LayoutAttachmentBinding Attachment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeGridBinding(LayoutGridLiveBindingBinding GridBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so changes that arrive during the pass
        // set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClassNoticeDetailViewModel viewModel = mViewModel;
        int viewModelImageUrlVisibility = 0;
        String viewModelCreatorName = null;
        ViewModelClickListener viewModelOnImageClickListener = null;
        String viewModelPublishTimeText = null;
        String viewModelContent = null;
        AttachmentViewModel viewModelAttachment = null;
        int viewModelRadius = 0;
        String viewModelImageUrl = null;
        String viewModelPublisherAvatar = null;

        // 0x33 is the union of the masks below; for example, a lone 0x4 or 0x8 from an included
        // layout skips every read here and only re-executes the included bindings at the end.
        if ((dirtyFlags & 0x33L) != 0) {
            if ((dirtyFlags & 0x21L) != 0) {
                if (viewModel != null) {
                    viewModelImageUrl = viewModel.getImageUrl();
                    viewModelCreatorName = viewModel.getCreatorName();
                    viewModelPublishTimeText = viewModel.getEffectiveTimeText();
                    // This point is reached only with a non-null view model, so setValue returns
                    // the listener itself; with a null view model the image keeps a null listener.
                    if (mViewModelClickListener == null) {
                        mViewModelClickListener = new ViewModelClickListener();
                    }
                    viewModelOnImageClickListener = mViewModelClickListener.setValue(viewModel);
                    viewModelContent = viewModel.getTitle();
                    viewModelRadius = viewModel.getCornerRadius();
                }
                // With a null view model the url stays null, so the image is hidden as well.
                boolean viewModelImageUrlIsNull = viewModelImageUrl == null;
                if ((dirtyFlags & 0x21L) != 0) {
                    dirtyFlags |= viewModelImageUrlIsNull ? 0x80L : 0x40L;
                }
                // the image is hidden when there is no url
                viewModelImageUrlVisibility = viewModelImageUrlIsNull ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x23L) != 0) {
                // Slot 1 is registered again with the current attachment, so its changes keep
                // reaching onChangeViewModelAttachment.
                viewModelAttachment = viewModel != null ? viewModel.attachments : null;
                updateRegistration(1, viewModelAttachment);
            }
            if ((dirtyFlags & 0x31L) != 0 && viewModel != null) {
                viewModelPublisherAvatar = viewModel.getCreatorAvatar();
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Passes a null avatar when there is no view model or it has none.
            ChatBindingAdapters.loadImage(this.noticeIcon, viewModelPublisherAvatar, true, 0);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.shareIcon.setOnClickListener(viewModelOnImageClickListener);
            this.shareIcon.setVisibility(viewModelImageUrlVisibility);
            ChatBindingAdapters.setImage(this.shareIcon, viewModelImageUrl, viewModelRadius);
            // The grid layout receives the whole detail view model, not a sub-object.
            this.gridBinding.setViewModel(viewModel);
            TextViewBindingAdapter.setText(this.publishTime, viewModelPublishTimeText);
            TextViewBindingAdapter.setText(this.publisherName, viewModelCreatorName);
            TextViewBindingAdapter.setText(this.titletext, viewModelContent);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.attachment.setViewModel(viewModelAttachment);
        }
        // The included bindings run their own pending work after this layout's, whatever bits were
        // set here.
        executeBindingsOn(gridBinding);
        executeBindingsOn(attachment);
    }

    /**
     * Forwards clicks to the bound view model's onImageClick; each binding keeps one instance and
     * retargets it on every rebind.
     */
    public static class ViewModelClickListener implements View.OnClickListener{
        public ClassNoticeDetailViewModel value;
        public ViewModelClickListener setValue(ClassNoticeDetailViewModel value) {
            this.value = value;
            // Returning null for a null target makes the caller set no click listener rather than
            // one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) { 
            value.onImageClick(arg0); 
        }
    }
}
