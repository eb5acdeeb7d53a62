/*
 * Binds an UpdatingItemViewModel to one list row's views and keeps them in step with that model's
 * property changes. setViewModel or setVariable stores the model, registers it for change
 * callbacks and marks it dirty; onFieldChange then routes later notifications to
 * onChangeViewModel, which sets one bit per property in mDirtyFlags. executeBindings takes and
 * clears those bits under the instance lock, calls only the getters the set bits need, and pushes
 * the values into the views, the included live-binding layout and four reusable click listeners
 * that forward to the model. The included layout is invalidated, checked for pending work, given
 * the lifecycle owner and executed together with this row.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.BR;

import com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding;

public class ListItemUpdatingBindingImpl extends ListItemUpdatingBinding {

    /**
     * Declares one included layout: the root (binding index 0) holds layout_list_live_binding at
     * slot 15 of the 18-slot binding array, and the constructor casts that slot to
     * LayoutListLiveBindingBinding.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no bound expressions: the two barriers land in slots 16 and 17,
     * which is why the binding array has 18 slots (indexes 0 to 17).
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"layout_list_live_binding"},
            new int[] {15},
            new int[] {cn.com.syrorix.edu.parent.R.layout.layout_list_live_binding});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.com.syrorix.edu.parent.R.id.content_barrier, 16);
        sViewsWithIds.put(cn.com.syrorix.edu.parent.R.id.comment_barrier, 17);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    public EditClickListener mViewModelOnAvatarClickAndroidViewViewOnClickListener;
    /**
     * Each listener field is created lazily in executeBindings and then reused on every later
     * pass; only its target model is replaced, through setValue.
     */
    public DeleteClickListener mViewModelOnImageClickAndroidViewViewOnClickListener;
    public ConfirmClickListener mViewModelOnActionClickAndroidViewViewOnClickListener;
    public RootClickListener mViewModelOnItemClickAndroidViewViewOnClickListener;

    /**
     * Collects the 18 views from the inflated root using the include and id tables above, then
     * hands the array to the three-argument constructor.
     */
    public ListItemUpdatingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ListItemUpdatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two local observable ids handled in onFieldChange, 0 for the view
        // model and 1 for the included binding; each cast takes the view from the slot the layout
        // assigned to it.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (LayoutListLiveBindingBinding) bindings[15]
            , (android.widget.Space) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the tags mapBindings read to locate each view; the root instead gets this
        // binding's own tag through setRootTag.
        this.actionView.setTag(null);
        this.avatarView.setTag(null);
        this.classInfo.setTag(null);
        this.commentButton.setTag(null);
        this.commentCount.setTag(null);
        this.contentView.setTag(null);
        this.imageView.setTag(null);
        this.likeButton.setTag(null);
        this.likeCount.setTag(null);
        this.likeCountDefault.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.spaceExaming.setTag(null);
        this.statusView.setTag(null);
        this.timeTv.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // Starts the first full bind; it overwrites the all-ones initial value of mDirtyFlags with
        // the single invalidate-all bit, which every mask in executeBindings includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x80 alone is enough for a full rebind, because every mask tested in executeBindings
        // (0x81, 0x85, 0x89, 0x91, 0xa1, 0xc1) contains it.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // The included layout keeps its own dirty state, so it is invalidated separately before
        // the rebind is scheduled.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, so a caller waiting for this row to
        // settle also waits for the include.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the updatingItemVM variable id is accepted; any other id returns false and leaves
        // the binding unchanged.
        boolean variableSet = true;
        if (BR.updatingItemVM == variableId) {
            setViewModel((cn.com.syrorix.edu.parent.ui.updating.viewmodel.UpdatingItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.parent.ui.updating.viewmodel.UpdatingItemViewModel ViewModel) {
        // Registers the model under local field id 0 so its property notifications reach
        // onFieldChange. With a null model the next pass binds only defaults: null text, null
        // listeners and ints of 0, which as a visibility means View.VISIBLE.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the whole model dirty, so every getter is called again on the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.updatingItemVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the included layout observes with the same lifecycle owner as this row.
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the caller that a rebind is needed; an unknown local id returns
        // false and the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((cn.com.syrorix.edu.parent.ui.updating.viewmodel.UpdatingItemViewModel) object, fieldId);
            case 1 :
                return onChangeIncludedBinding((LayoutListLiveBindingBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(cn.com.syrorix.edu.parent.ui.updating.viewmodel.UpdatingItemViewModel ViewModel, int fieldId) {
        // BR._all means any property may have changed, so it sets the whole-model bit 0x1 rather
        // than a single property bit.
        if (fieldId == cn.com.syrorix.edu.parent.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.contentStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.contentStatusTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.contentStatusVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.likeText) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.commentText) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Any other property id returns false and causes no rebind, so values without their own
        // bit refresh only when the whole model is marked dirty.
        return false;
    }
    public final boolean onChangeIncludedBinding(LayoutListLiveBindingBinding includedBinding, int fieldId) {
        // Only a whole-binding change of the included layout is tracked, as bit 0x2.
        if (fieldId == cn.com.syrorix.edu.parent.BR._all) {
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
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are being updated sets fresh bits and schedules another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start at null, 0 or false and keep those defaults for any getter whose branch
        // is skipped or when the model is null.
        java.lang.CharSequence viewModelContent = null;
        int viewModelFooterVisibility = 0;
        int viewModelDividerHeight = 0;
        int viewModelMomentVisibility = 0;
        java.lang.String viewModelStatusText = null;
        int viewModelHomeworkVisibility = 0;
        java.lang.String viewModelAvatarUrl = null;
        java.lang.String viewModelClassInfo = null;
        int viewModelContentVisibility = 0;
        java.lang.String viewModelTypeLabel = null;
        java.lang.String viewModelCreateTimeText = null;
        int viewModelStatusColor = 0;
        int[] viewModelImageSize = null;
        int viewModelLikeVisibility = 0;
        java.lang.String viewModelLikeCountText = null;
        android.graphics.drawable.Drawable viewModelBackgroundDrawable = null;
        int viewModelBackgroundColor = 0;
        java.lang.String viewModelDefaultLikeCount = null;
        cn.com.syrorix.edu.parent.ui.updating.viewmodel.UpdatingItemViewModel viewModel = mViewModel;
        EditClickListener viewModelOnAvatarClickAndroidViewViewOnClickListener = null;
        DeleteClickListener viewModelOnImageClickAndroidViewViewOnClickListener = null;
        ConfirmClickListener viewModelOnActionClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelUserName = null;
        java.lang.String viewModelImageUrl = null;
        int viewModelTextColor = 0;
        java.lang.String viewModelCommentCountText = null;
        RootClickListener viewModelOnItemClickAndroidViewViewOnClickListener = null;
        boolean viewModelImageUrlJavaLangObjectNull = false;
        int viewModelImageUrlJavaLangObjectNullViewGONEViewVISIBLE = 0;

        // 0xfd is every bit except 0x2, so a change in the included binding alone skips all model
        // reads; that layout is brought up to date by executeBindingsOn at the end.
        if ((dirtyFlags & 0xfdL) != 0) {


            // Each mask combines 0x1 (whole model), 0x80 (invalidate all) and at most one property
            // bit. 0x91 adds 0x10, which contentStatusVisible sets, so that notification reloads
            // only the homework visibility.
            if (((dirtyFlags & 0x91L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.homeworkVisibility
                        viewModelHomeworkVisibility = viewModel.getHomeworkVisibility();
                    }
            }
            // Every value without its own property bit, including the four click listeners, is
            // read only when the whole model is dirty or everything is invalidated.
            if (((dirtyFlags & 0x81L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.footerVisibility
                        viewModelFooterVisibility = viewModel.getFooterVisibility();
                        // read viewModel.userName
                        viewModelUserName = viewModel.getUserName();
                        // read viewModel.classInfo
                        viewModelClassInfo = viewModel.getClassInfo();
                        // read viewModel.avatarUrl
                        viewModelAvatarUrl = viewModel.getAvatarUrl();
                        // read viewModel.dividerHeight
                        viewModelDividerHeight = viewModel.getDividerHeight();
                        // read viewModel.momentVisibility
                        viewModelMomentVisibility = viewModel.getCommentVisibility();
                        // read viewModel.typeLabel
                        viewModelTypeLabel = viewModel.getTypeLabel();
                        // read viewModel.likeVisibility
                        viewModelLikeVisibility = viewModel.getLikeVisibility();
                        // read viewModel.contentVisibility
                        viewModelContentVisibility = viewModel.getContentVisibility();
                        // read viewModel.defaultLikeCount
                        viewModelDefaultLikeCount = viewModel.getDefaultLikeCount();
                        // read viewModel.imageSize
                        viewModelImageSize = viewModel.getImageSize();
                        // read viewModel.content
                        viewModelContent = viewModel.getContent();
                        // read viewModel.imageUrl
                        viewModelImageUrl = viewModel.getImageUrl();
                        // read viewModel.textColor
                        viewModelTextColor = viewModel.getTextColor();
                        // read viewModel.createTimeText
                        viewModelCreateTimeText = viewModel.getCreateTimeText();
                        // read viewModel.backgroundColor
                        viewModelBackgroundColor = viewModel.getBackgroundColor();
                        // read viewModel.backgroundDrawable
                        viewModelBackgroundDrawable = viewModel.getPlaceholderDrawable();
                    }
                    // This test runs outside the null check, so a null model also counts as having
                    // no image url, and imageView becomes GONE.
                    viewModelImageUrlJavaLangObjectNull = viewModelImageUrl == null;
                if((dirtyFlags & 0x81L) != 0) {
                    if(viewModelImageUrlJavaLangObjectNull) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
                    // the image view is hidden when there is no image url
                    viewModelImageUrlJavaLangObjectNullViewGONEViewVISIBLE = viewModelImageUrlJavaLangObjectNull ? android.view.View.GONE : android.view.View.VISIBLE;
                    // Each listener is created once and then pointed at the current model. When
                    // the model is null this block is skipped and the listener locals stay null,
                    // so the views get a null listener and a click calls nothing.
                    if (viewModel != null) {
                        // read (viewModel::onActionClick)
                        viewModelOnActionClickAndroidViewViewOnClickListener = (((mViewModelOnActionClickAndroidViewViewOnClickListener == null) ? (mViewModelOnActionClickAndroidViewViewOnClickListener = new ConfirmClickListener()) : mViewModelOnActionClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read (viewModel::onAvatarClick)
                        viewModelOnAvatarClickAndroidViewViewOnClickListener = (((mViewModelOnAvatarClickAndroidViewViewOnClickListener == null) ? (mViewModelOnAvatarClickAndroidViewViewOnClickListener = new EditClickListener()) : mViewModelOnAvatarClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read (viewModel::onImageClick)
                        viewModelOnImageClickAndroidViewViewOnClickListener = (((mViewModelOnImageClickAndroidViewViewOnClickListener == null) ? (mViewModelOnImageClickAndroidViewViewOnClickListener = new DeleteClickListener()) : mViewModelOnImageClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read (viewModel::onItemClick)
                        viewModelOnItemClickAndroidViewViewOnClickListener = (((mViewModelOnItemClickAndroidViewViewOnClickListener == null) ? (mViewModelOnItemClickAndroidViewViewOnClickListener = new RootClickListener()) : mViewModelOnItemClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            // 0x89 adds 0x8, which contentStatusTextColor sets.
            if (((dirtyFlags & 0x89L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.statusColor
                        viewModelStatusColor = viewModel.getStatusColor();
                    }
            }
            // 0x85 adds 0x4, which contentStatus sets.
            if (((dirtyFlags & 0x85L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.statusText
                        viewModelStatusText = viewModel.getStatusText();
                    }
            }
            // 0xa1 adds 0x20 from likeText. For example, flags of 0x20 alone pass 0xfd and this
            // test, and only the likeCount text is reset below.
            if (((dirtyFlags & 0xa1L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.likeCountText
                        viewModelLikeCountText = viewModel.getLikeCountText();
                    }
            }
            // 0xc1 adds 0x40 from commentText.
            if (((dirtyFlags & 0xc1L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.commentCountText
                        viewModelCommentCountText = viewModel.getCommentCountText();
                    }
            }
        }
        // The apply phase tests the same masks as the read phase, so a view is written only when
        // its value was read again.
        if ((dirtyFlags & 0x81L) != 0) {
            this.commentButton.setVisibility(viewModelMomentVisibility);
            this.likeButton.setVisibility(viewModelLikeVisibility);
            this.imageView.setOnClickListener(viewModelOnImageClickAndroidViewViewOnClickListener);
            // A null image url hides imageView, but the size and image adapters below still run
            // with the null url.
            this.imageView.setVisibility(viewModelImageUrlJavaLangObjectNullViewGONEViewVISIBLE);
            unnamed.ChatBindingAdapters.setImageSize(this.imageView, viewModelImageSize);
            unnamed.ChatBindingAdapters.setImage(this.imageView, viewModelImageUrl, viewModelDividerHeight);
            this.avatarView.setOnClickListener(viewModelOnAvatarClickAndroidViewViewOnClickListener);
            unnamed.ChatBindingAdapters.loadImage(this.avatarView, viewModelAvatarUrl, true, 0);
            // Hands the same model to the included layout, which binds it through its own pass.
            this.includedBinding.setViewModel(viewModel);
            // The row background and the row-wide click listener are set on the root view, which
            // this binding holds as mboundView0.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, viewModelBackgroundDrawable);
            this.mboundView0.setOnClickListener(viewModelOnItemClickAndroidViewViewOnClickListener);
            this.spaceExaming.setVisibility(viewModelFooterVisibility);
            this.commentCount.setVisibility(viewModelMomentVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, viewModelContent);
            this.contentView.setVisibility(viewModelContentVisibility);
            this.actionView.setOnClickListener(viewModelOnActionClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionView, viewModelTypeLabel);
            this.actionView.setTextColor(viewModelTextColor);
            unnamed.ChatBindingAdapters.setBackgroundColor(this.actionView, viewModelBackgroundColor);
            this.likeCount.setVisibility(viewModelLikeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTv, viewModelCreateTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, viewModelUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.classInfo, viewModelClassInfo);
            this.classInfo.setVisibility(viewModelFooterVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountDefault, viewModelDefaultLikeCount);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentCount, viewModelCommentCountText);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, viewModelStatusText);
        }
        // The status colour sets both the text colour and, converted to a ColorStateList, the
        // stroke colour.
        if ((dirtyFlags & 0x89L) != 0) {
            this.statusView.setTextColor(viewModelStatusColor);
            this.statusView.setStrokeColor(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelStatusColor));
        }
        if ((dirtyFlags & 0x91L) != 0) {
            this.statusView.setVisibility(viewModelHomeworkVisibility);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCount, viewModelLikeCountText);
        }
        // Runs the included layout's pending bindings last, after it received the model above,
        // whatever bits were dirty here.
        executeBindingsOn(includedBinding);
    }
    // Listener Stub Implementations
    public static class EditClickListener implements android.view.View.OnClickListener{
        /**
         * Forwards a click to the model's onAvatarClick and is attached to avatarView. setValue
         * returns null for a null model, so a listener is handed out only while it has a model to
         * call.
         */
        public cn.com.syrorix.edu.parent.ui.updating.viewmodel.UpdatingItemViewModel value;
        public EditClickListener setValue(cn.com.syrorix.edu.parent.ui.updating.viewmodel.UpdatingItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAvatarClick(arg0); 
        }
    }
    /**
     * Forwards a click to onActionClick and is attached to actionView; it gets its model through
     * setValue the same way.
     */
    public static class ConfirmClickListener implements android.view.View.OnClickListener{
        public cn.com.syrorix.edu.parent.ui.updating.viewmodel.UpdatingItemViewModel value;
        public ConfirmClickListener setValue(cn.com.syrorix.edu.parent.ui.updating.viewmodel.UpdatingItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onActionClick(arg0); 
        }
    }
    /**
     * Forwards a click to onItemClick and is attached to the root view.
     */
    public static class RootClickListener implements android.view.View.OnClickListener{
        public cn.com.syrorix.edu.parent.ui.updating.viewmodel.UpdatingItemViewModel value;
        public RootClickListener setValue(cn.com.syrorix.edu.parent.ui.updating.viewmodel.UpdatingItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemClick(arg0); 
        }
    }
    /**
     * Forwards a click to onImageClick and is attached to imageView.
     */
    public static class DeleteClickListener implements android.view.View.OnClickListener{
        public cn.com.syrorix.edu.parent.ui.updating.viewmodel.UpdatingItemViewModel value;
        public DeleteClickListener setValue(cn.com.syrorix.edu.parent.ui.updating.viewmodel.UpdatingItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onImageClick(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): includedBinding
        flag 2 (0x4L): viewModel.statusText
        flag 3 (0x8L): viewModel.statusColor
        flag 4 (0x10L): viewModel.homeworkVisibility
        flag 5 (0x20L): viewModel.likeCountText
        flag 6 (0x40L): viewModel.commentCountText
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): viewModel.imageUrl != null
        flag 9 (0x200L): viewModel.imageUrl == null
    flag mapping end*/
}
