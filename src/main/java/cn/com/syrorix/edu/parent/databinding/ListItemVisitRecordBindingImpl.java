/*
 * Binds a VisitRecordItemViewModel to one visit-record row: setViewModel registers the model and
 * marks it dirty, and executeBindings copies its avatar, names, time texts, state text and state
 * colour into the views. Only whole-model changes are tracked, so a property notification other
 * than BR._all leaves the row as it is until the model is set again or the binding is invalidated.
 * Clicks on the row go through one ClickCallback2, which calls back into _internalCallbackOnClick;
 * that method reads the current model at click time and opens its detail.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.BR;

import unnamed.ClickCallback2;

public class ListItemVisitRecordBindingImpl extends ListItemVisitRecordBinding implements ClickCallback2.ClickHandler {

    /**
     * There are no included layouts and no id-only views, so mapBindings needs only the 7 bound
     * views.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public ListItemVisitRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ListItemVisitRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single local observable field, id 0 for the view model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.avatarView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusView.setTag(null);
        this.timeView.setTag(null);
        this.typeView.setTag(null);
        this.visitDate.setTag(null);
        this.visitName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallback2(this, 1);
        // Runs after mCallback2 has been created, so the first pass, which sees the invalidate-all
        // bit, can attach it to the row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that attaches the click listener, because the listener does
                // not depend on which model is set.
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
        // Only the visitRecordItemVM id is accepted; any other id returns false.
        if (BR.visitRecordItemVM == variableId) {
            setViewModel((cn.com.syrorix.edu.parent.ui.visit.viewmodel.VisitRecordItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.parent.ui.visit.viewmodel.VisitRecordItemViewModel ViewModel) {
        // Registers the model as local field 0 so its notifications reach onFieldChange. A null
        // model leaves every text null and the state colour 0 after the next pass.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.visitRecordItemVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((cn.com.syrorix.edu.parent.ui.visit.viewmodel.VisitRecordItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(cn.com.syrorix.edu.parent.ui.visit.viewmodel.VisitRecordItemViewModel ViewModel, int fieldId) {
        // Only BR._all marks the model dirty; a change to a single property returns false and
        // triggers no rebind.
        if (fieldId == cn.com.syrorix.edu.parent.BR._all) {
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
        // Copied and cleared under the lock, so changes made during binding schedule a new pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCreateTime = null;
        java.lang.String viewModelIntervieweeName = null;
        java.lang.String viewModelAvatarUrl = null;
        java.lang.String viewModelTypeLabel = null;
        java.lang.String viewModelTimeRange2 = null;
        java.lang.String viewModelStateText = null;
        int viewModelStateColor = 0;
        cn.com.syrorix.edu.parent.ui.visit.viewmodel.VisitRecordItemViewModel viewModel = mViewModel;

        // 0x3 means the model is dirty or everything is invalidated; all getters are read together
        // because there are no per-property bits.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.createTime
                    viewModelCreateTime = viewModel.getCreateTime();
                    // read viewModel.intervieweeName
                    viewModelIntervieweeName = viewModel.getIntervieweeName();
                    // read viewModel.avatarUrl
                    viewModelAvatarUrl = viewModel.getAvatarUrl();
                    // read viewModel.typeLabel
                    viewModelTypeLabel = viewModel.getTypeLabel();
                    // read viewModel.timeRange2
                    viewModelTimeRange2 = viewModel.getTimeRange2();
                    // read viewModel.stateText
                    viewModelStateText = viewModel.getStateText();
                    // read viewModel.stateColor
                    viewModelStateColor = viewModel.getStateColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            unnamed.ChatBindingAdapters.loadImage(this.avatarView, viewModelAvatarUrl, false, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, viewModelStateText);
            this.statusView.setTextColor(viewModelStateColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, viewModelTimeRange2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeView, viewModelTypeLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.visitDate, viewModelCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.visitName, viewModelIntervieweeName);
        }
        // The listener is attached only on a full invalidation and never replaced, because it
        // looks the model up when the click happens.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the current model at click time, so a model set later needs no new listener; with
        // no model set, the click does nothing. sourceId is not checked because this binding
        // creates only one callback.
        cn.com.syrorix.edu.parent.ui.visit.viewmodel.VisitRecordItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.openDetail();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
