/*
 * Binds a TimeLineItemViewModel to a timeline row: the camera name, the capture time and an image
 * loaded from imageUrl with a placeholder resource. A click on the root row goes through
 * TimeLineClickListener to onImageClick, while a click on the image goes through a ClickCallback2
 * with source id 1 to openDisplayPager. Model fields are reread only when the model is replaced,
 * the whole model reports a change or a full rebind runs.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;

import unnamed.ChatBindingAdapters;
import unnamed.ClickCallback2;

public class ListItemTimeLineBindingImpl extends ListItemTimeLineBinding implements ClickCallback2.ClickHandler {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // layout_end is found by id into slot 4 and passed to the base constructor as iconView,
        // which the base does not keep.
        sViewsWithIds.put(R.id.layout_end, 4);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.ImageView mboundView3;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    /**
     * Created on the first rebind with a model and reused after that; each rebind points it at the
     * current model.
     */
    public TimeLineClickListener clickViewModel;

    public ListItemTimeLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ListItemTimeLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is layout_end and slot 1 the capture-time text; slots 2 and 3 are the camera-name
        // text and the image held below.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Source id 1 is the only id; _internalCallbackOnClick ignores sourceId and always opens
        // the display pager.
        mCallback6 = new ClickCallback2(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.timeLineVM == variableId) {
            setViewModel((cn.com.syrorix.edu.parent.ui.timeline.TimeLineViewModel.TimeLineItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.parent.ui.timeline.TimeLineViewModel.TimeLineItemViewModel ViewModel) {
        // Slot 0 observes the model. Only whole-model events cause a rebind, because
        // onChangeViewModel accepts nothing else.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.timeLineVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((cn.com.syrorix.edu.parent.ui.timeline.TimeLineViewModel.TimeLineItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(cn.com.syrorix.edu.parent.ui.timeline.TimeLineViewModel.TimeLineItemViewModel ViewModel, int fieldId) {
        // field id 0 stands for a change of the whole model
        if (fieldId == BR._all) {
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
        java.lang.String viewModelCaptureTime = null;
        java.lang.String viewModelCameraName = null;
        int viewModelPlaceholderRes = 0;
        java.lang.String viewModelImageUrl = null;
        cn.com.syrorix.edu.parent.ui.timeline.TimeLineViewModel.TimeLineItemViewModel viewModel = mViewModel;
        TimeLineClickListener viewModelClickAndroidViewViewOnClickListener = null;

        // With a null model the root listener stays null, which removes the row click, and the
        // texts, URL and placeholder are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelCaptureTime = viewModel.captureTime;
                viewModelPlaceholderRes = viewModel.getPlaceholderRes();
                // The listener is created lazily once, and setValue hands back the same instance
                // bound to the current model.
                viewModelClickAndroidViewViewOnClickListener = ((clickViewModel == null) ? (clickViewModel = new TimeLineClickListener()) : clickViewModel).setValue(viewModel);
                viewModelImageUrl = viewModel.imageUrl;
                viewModelCameraName = viewModel.cameraName;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelCameraName);
            ChatBindingAdapters.loadImage(this.mboundView3, viewModelImageUrl, viewModelPlaceholderRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelCaptureTime);
        }
        // The image's callback is attached only on a full rebind, because it reads mViewModel at
        // click time rather than capturing it.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView3.setOnClickListener(mCallback6);
        }
    }
    public static class TimeLineClickListener implements android.view.View.OnClickListener{
        public cn.com.syrorix.edu.parent.ui.timeline.TimeLineViewModel.TimeLineItemViewModel value;
        public TimeLineClickListener setValue(cn.com.syrorix.edu.parent.ui.timeline.TimeLineViewModel.TimeLineItemViewModel value) {
            this.value = value;
            // A null return lets the caller clear the root click listener; onClick then never runs
            // with a null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onImageClick(view);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        cn.com.syrorix.edu.parent.ui.timeline.TimeLineViewModel.TimeLineItemViewModel viewModel = mViewModel;
        // A click on the image while no model is bound does nothing.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openDisplayPager();
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
