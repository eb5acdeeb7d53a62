/*
 * Binds the leave-creation calendar layout to a LeaveCreateCalendarViewModel using a single dirty
 * bit mask. Setters and onChange handlers set bits under a lock: 0x1 load-failed LiveData, 0x2
 * view model, 0x4 loading LiveData, 0x8 included grid, 0x10 leave type list, 0x20 days and 0x40
 * full invalidate. executeBindings takes and clears the mask, reads only the view-model values
 * whose groups are dirty, and pushes them into the views and the included grid binding. Clicks and
 * chip selections come back through the two _internal callback methods and go to the view model,
 * while reason typing flows back through an inverse listener. The constructor ends with
 * invalidateAll, so the first pass installs every listener.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveCreateCalendarViewModel;

import com.google.android.material.chip.ChipGroup;
import com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding;

import java.util.List;

import unnamed.ChatBindingAdapters;
import unnamed.ChipCallback;
import unnamed.ClickCallback2;
import unnamed.LeaveType;

/**
 * Implements both callback handler interfaces so the ClickCallback2 and ChipCallback objects built
 * in the constructor can call back into this binding with their source ids.
 */
public class FragmentLeaveCreateCalendarBindingImpl extends FragmentLeaveCreateCalendarBinding implements ClickCallback2.ClickHandler, ChipCallback.ChipHandler {

    /**
     * Slot 1, the inner ConstraintLayout, includes the grid layout, whose binding lands in slot 9;
     * 19 is the total slot count also passed to mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(19);
    /**
     * Maps ids of views that have no binding expressions to their slots in the bindings array, so
     * mapBindings can find them by id.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // listeners
    public OnClickListenerImpl mAndroidViewViewOnClickListener;
    // writes the edited reason text back into the view model
    public InverseBindingListener reasonEditTextAttrChanged = new InverseBindingListener() {
        // Runs on each change of the reason field once executeBindings has installed this as its
        // text watcher; with no view model set, the typed text is dropped.
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(FragmentLeaveCreateCalendarBindingImpl.this.reasonEditText);
            LeaveCreateCalendarViewModel viewModel = FragmentLeaveCreateCalendarBindingImpl.this.mViewModel;
            if (viewModel != null) {
                viewModel.setReason(textString);
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final NestedScrollView mboundView0;
    /**
     * Hosts the included grid layout, slot 1 in sIncludes.
     */
    @NonNull
    public final ConstraintLayout mboundView1;
    /**
     * Shown only while loadFailed is true; a click on it goes through mCallback2 and asks the view
     * model to load the leave types again.
     */
    @NonNull
    public final ImageView mboundView4;
    /**
     * Click callback with source id 2, set on mboundView4 and routed to _internalCallbackOnClick.
     */
    @Nullable
    public final View.OnClickListener mCallback2;
    /**
     * Chip callback with source id 1, set on the leave type chip group and routed to
     * _internalCallbackOnCheckedChanged.
     */
    @Nullable
    public final ChipGroup.OnCheckedChangeListener mCallback1;

    static {
        sIncludes.setIncludes(1,
            new String[] {"layout_grid_live_binding"},
            new int[] {9},
            new int[] {R.layout.layout_grid_live_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.com.syrorix.edu.parent.R.id.r_date, 8);
        sViewsWithIds.put(cn.com.syrorix.edu.parent.R.id.r_type, 10);
        sViewsWithIds.put(cn.com.syrorix.edu.parent.R.id.start_text, 11);
        sViewsWithIds.put(cn.com.syrorix.edu.parent.R.id.submit_button, 12);
        sViewsWithIds.put(cn.com.syrorix.edu.parent.R.id.vv_line_15, 13);
        sViewsWithIds.put(cn.com.syrorix.edu.parent.R.id.bottom_shadow, 14);
        sViewsWithIds.put(cn.com.syrorix.edu.parent.R.id.vv_line_16, 15);
        sViewsWithIds.put(cn.com.syrorix.edu.parent.R.id.struts_hint, 16);
        sViewsWithIds.put(cn.com.syrorix.edu.parent.R.id.vv_line_5, 17);
        sViewsWithIds.put(cn.com.syrorix.edu.parent.R.id.head_text, 18);
    }

    /**
     * Collects the 19 views and included bindings under root into an array, then hands it to the
     * array constructor below.
     */
    public FragmentLeaveCreateCalendarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The source id is not checked because mCallback2 is the only click callback built here; a
        // null view model makes the click a no-op.
        LeaveCreateCalendarViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.loadLeaveTypes();
        }
    }

    /**
     * Taking and zeroing the mask inside the lock means bits set while this pass runs survive for
     * the next pass. Each view group tests its own mask, and every mask contains 0x40, so
     * invalidateAll refreshes all of them. For example, a days change sets 0x20, which only the
     * 0x62 and 0x77 masks match, so only the duration text is reread and set.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LeaveCreateCalendarViewModel viewModel = mViewModel;
        // Equals 0x100, the marker bit for a true load-failed state, reused after the not-loading
        // recheck.
        long emptyTrueFlag = 256L;
        // Zero is View.VISIBLE, so the submit button stays visible unless the loading or empty
        // checks below set GONE.
        int submitButtonVisibility = 0;
        String durationText;
        int leaveTypeIndex;
        OnClickListenerImpl submitClickListener;
        LiveData viewModelEmpty;
        Boolean viewModelEmptyValue;
        boolean viewModelIsEmpty;
        boolean viewModelLoading;
        List<LeaveType> leaveTypes;
        int emptyVisibility;
        String reason;
        // 0x77 is the union of every bit that feeds a view-model read: 0x1, 0x2, 0x4, 0x10, 0x20
        // and 0x40.
        if ((0x77L & dirtyFlags) != 0L) {
            durationText = (dirtyFlags & 0x62L) != 0L && viewModel != null ? viewModel.getDurationText() : null;
            // Types and selected index are read together because setChips needs both; a leave type
            // list change (0x10) rereads them without touching any other view.
            if ((dirtyFlags & 0x52L) != 0L && viewModel != null) {
                leaveTypes = viewModel.getLeaveTypes();
                leaveTypeIndex = viewModel.getSelectedTypeIndex();
            } else {
                leaveTypes = null;
                leaveTypeIndex = 0;
            }
            if ((dirtyFlags & 0x42L) != 0L && viewModel != null) {
                reason = viewModel.getReason();
                // One listener object is cached and reused across passes; setValue only swaps in
                // the current view model.
                OnClickListenerImpl listener = mAndroidViewViewOnClickListener;
                if (listener == null) {
                    listener = new OnClickListenerImpl();
                    mAndroidViewViewOnClickListener = listener;
                }
                submitClickListener = listener.setValue(viewModel);
            } else {
                submitClickListener = null;
                reason = null;
            }
            // 0x43 is the load-failed LiveData, the view model or a full invalidate.
            long emptyDirtyFlags = dirtyFlags & 0x43L;
            if (emptyDirtyFlags != 0L) {
                if (viewModel != null) {
                    viewModelEmpty = viewModel.loadFailed;
                } else {
                    viewModelEmpty = null;
                }
                // Registers the LiveData under local field 0, so its changes return through
                // onFieldChange case 0 and set 0x1.
                updateLiveDataRegistration(0, viewModelEmpty);
                if (viewModelEmpty != null) {
                    viewModelEmptyValue = (Boolean) viewModelEmpty.getValue();
                } else {
                    viewModelEmptyValue = null;
                }
                // safeUnbox turns a null, from a missing view model or an unset LiveData, into
                // false.
                viewModelIsEmpty = ViewDataBinding.safeUnbox(viewModelEmptyValue);
                if (emptyDirtyFlags != 0L) {
                    // Records the branch taken in marker bit 0x100 for failed or 0x80 for not
                    // failed.
                    if (viewModelIsEmpty) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // The failure image is VISIBLE only when loadFailed is true and GONE otherwise,
                // including when no view model is set.
                if (viewModelIsEmpty) {
                    emptyVisibility = View.VISIBLE;
                } else {
                    emptyVisibility = View.GONE;
                }
            } else {
                viewModelEmpty = null;
                emptyVisibility = 0;
                viewModelEmptyValue = null;
                viewModelIsEmpty = false;
            }
            // 0x47 adds the loading bit 0x4 to the 0x43 group, since the submit button depends on
            // both flags.
            long loadingDirtyFlags = dirtyFlags & 0x47L;
            if (loadingDirtyFlags != 0L) {
                LiveData viewModelLoadingData;
                if (viewModel != null) {
                    viewModelLoadingData = viewModel.loading;
                } else {
                    viewModelLoadingData = null;
                }
                // Local field 2 routes loading changes to onChangeViewModelLoading, which sets
                // 0x4.
                updateLiveDataRegistration(2, viewModelLoadingData);
                viewModelLoading = ViewDataBinding.safeUnbox(viewModelLoadingData != null ? (Boolean) viewModelLoadingData.getValue() : null);
                if (loadingDirtyFlags != 0L) {
                    // Marker bit 0x400 means loading and 0x200 not loading; 0x200 triggers the
                    // load-failed recheck below.
                    if (viewModelLoading) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                viewModelLoading = false;
            }
        } else {
            // Nothing view-model related is dirty, for instance only the grid bit 0x8, so each
            // value keeps a neutral default and no view below is touched apart from the grid
            // binding.
            durationText = null;
            emptyVisibility = 0;
            viewModelEmpty = null;
            leaveTypeIndex = 0;
            viewModelLoading = false;
            reason = null;
            submitClickListener = null;
            viewModelEmptyValue = null;
            viewModelIsEmpty = false;
            leaveTypes = null;
        }
        // not loading: the submit button still depends on the empty state
        if ((dirtyFlags & 0x200L) != 0L) {
            // For example, when only the loading LiveData changes (0x4), the 0x43 block above was
            // skipped and viewModelIsEmpty is still false, so load failure must be reread here
            // before submit visibility is decided.
            if (viewModel != null) {
                viewModelEmpty = viewModel.loadFailed;
            }
            updateLiveDataRegistration(0, viewModelEmpty);
            // With no LiveData it falls back to the value read earlier in this pass, which may
            // itself be null and so unbox to false.
            viewModelIsEmpty = ViewDataBinding.safeUnbox(viewModelEmpty != null ? (Boolean) viewModelEmpty.getValue() : viewModelEmptyValue);
            if ((dirtyFlags & 0x43L) != 0L) {
                // Same marker bits as above, emptyTrueFlag being 0x100.
                dirtyFlags |= !viewModelIsEmpty ? 128L : emptyTrueFlag;
            }
        }
        // the submit button is hidden while loading or when empty
        long submitDirtyFlags = dirtyFlags & 0x47L;
        // Loading true hides the button, loading false with loadFailed true also hides it, and
        // both false leave it VISIBLE.
        if (submitDirtyFlags != 0L) {
            if (viewModelLoading) {
                // Reuses the empty flag so a single test below covers both reasons to hide.
                viewModelIsEmpty = true;
            }
            if (submitDirtyFlags != 0L) {
                // Marker bit 0x1000 for hidden, 0x800 for shown.
                dirtyFlags |= viewModelIsEmpty ? 4096L : 2048L;
            }
            if (viewModelIsEmpty) {
                submitButtonVisibility = View.GONE;
            }
        }
        // 0x42 covers what depends only on the view model object itself; with a null view model
        // the submit listener and reason text are set to null.
        if ((0x42L & dirtyFlags) != 0L) {
            submitButton.setOnClickListener(submitClickListener);
            TextViewBindingAdapter.setText(reasonEditText, reason);
            gridBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x47L) != 0L) {
            submitButton.setVisibility(submitButtonVisibility);
        }
        // Only a full invalidate installs these, because the callbacks and the inverse listener
        // are fixed objects that do not change with the view model; the text watcher is what lets
        // reasonEditTextAttrChanged push typed text back.
        if ((0x40L & dirtyFlags) != 0L) {
            ChatBindingAdapters.setOnCheckedChangeListener(leaveTypeChipGroup, mCallback1);
            TextViewBindingAdapter.setTextWatcher(reasonEditText, null, null, null, reasonEditTextAttrChanged);
            mboundView4.setOnClickListener(mCallback2);
        }
        if ((0x52L & dirtyFlags) != 0L) {
            // Chips are rebuilt from the type list together with the selected index read in the
            // same pass.
            ChatBindingAdapters.setChips(leaveTypeChipGroup, leaveTypes, leaveTypeIndex, 0, false, 0, null);
        }
        if ((dirtyFlags & 0x43L) != 0L) {
            mboundView4.setVisibility(emptyVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            TextViewBindingAdapter.setText(durationTextView, durationText);
        }
        // 0x46 leaves out the load-failed bit, since the loading indicator depends only on the
        // loading flag.
        if ((dirtyFlags & 0x46L) != 0L) {
            ChatBindingAdapters.setLoading(loadingImage, viewModelLoading);
        }
        // Runs any pending bindings of the included grid after this layout's own views are set.
        ViewDataBinding.executeBindingsOn(gridBinding);
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, ChipGroup callbackArg_0, int callbackArg_1) {
        // Forwards the chip group and the int from the chip callback to selectType; the source id
        // is ignored because only one chip callback exists.
        LeaveCreateCalendarViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.selectType(callbackArg_0, callbackArg_1);
        }
    }

    /**
     * A whole-object change of the grid sets 0x8; any other field id is ignored.
     */
    public final boolean onChangeGridBinding(LayoutGridLiveBindingBinding gridBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Three property ids are tracked: a whole-object change (0x2) rereads everything, while
     * leaveTypeList (0x10) and days (0x20) refresh only the chips or the duration text. Any other
     * id returns false and sets no bit.
     */
    public final boolean onChangeViewModel(LeaveCreateCalendarViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        if (fieldId == BR.leaveTypeList) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        if (fieldId == BR.days) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or the included grid still has bindings to run.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (gridBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Local field 2, loading, sets 0x4, which reaches the loading indicator and the submit button.
     */
    public final boolean onChangeViewModelLoading(MutableLiveData<Boolean> viewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Replaces the mask with 0x40 instead of OR-ing, because 0x40 is in every group mask and
        // already covers all views; at construction this also overwrites the initial -1.
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        gridBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Local field 0, loadFailed, sets 0x1, which reaches the failure image and the submit button.
     */
    public final boolean onChangeViewModelEmpty(MutableLiveData<Boolean> viewModelEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Registers the view model as observable under local field 1 so its property changes arrive in
     * onChangeViewModel, then marks 0x2 so the next pass rereads every view-model value.
     */
    public void setViewModel(@Nullable LeaveCreateCalendarViewModel viewModel) {
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.leaveCreateCalendarVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id given at registration: 0 load-failed LiveData, 1 view
        // model, 2 loading LiveData, 3 grid binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmpty((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModel((LeaveCreateCalendarViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeGridBinding((LayoutGridLiveBindingBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The grid gets the same owner; LiveData in binding expressions is only observed once an
        // owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        gridBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than the view model's, telling the caller this layout has
        // no such variable.
        boolean variableSet = true;
        // 140 is the binding variable id of the view model
        if (BR.leaveCreateCalendarVM == variableId) {
            setViewModel((LeaveCreateCalendarViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public FragmentLeaveCreateCalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local observable fields, ids 0 to 3; each cast takes the slot
        // mapBindings gave that view, in the order of the base class constructor's parameters.
        super(bindingComponent, root, 4
            , (Barrier) bindings[12]
            , (Button) bindings[7]
            , (ChipGroup) bindings[2]
            , (EditText) bindings[6]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[18]
            , (TextView) bindings[11]
            , (View) bindings[10]
            , (LayoutGridLiveBindingBinding) bindings[9]
            , (View) bindings[8]
            , (View) bindings[17]
            , (View) bindings[13]
            , (TextView) bindings[16]
            , (TextView) bindings[5]
            , (ImageView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate the views.
        this.submitButton.setTag(null);
        this.leaveTypeChipGroup.setTag(null);
        this.reasonEditText.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.durationTextView.setTag(null);
        this.loadingImage.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallback2(this, 2);
        // The ids 1 and 2 given here are the source ids passed back to the two _internal callback
        // methods.
        mCallback1 = new ChipCallback(this, 1);
        // Sets the 0x40 full-invalidate mask and schedules the first pass, which installs the
        // listeners.
        invalidateAll();
    }

    /**
     * Holds the current view model so one View.OnClickListener object can be reused across passes.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        public LeaveCreateCalendarViewModel value;

        public OnClickListenerImpl setValue(LeaveCreateCalendarViewModel value) {
            this.value = value;
            // A null view model yields a null listener, so the submit button gets no click
            // handler.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Passes the clicked view on to submit.
            this.value.submit(arg0);
        }
    }
}
