/*
 * Binds the leave detail layout to a LeaveDetailViewModel with a three-bit mask: 0x1 for a new or
 * wholly changed view model, 0x2 for the included grid binding and 0x4 for a full invalidate.
 * executeBindings clears the mask under a lock. When 0x1 or 0x4 is set, it reads every display
 * value from the view model in one pass and writes all texts, colors, visibilities, the photo and
 * the date chips. The edit and cancel buttons share one click handler that tells them apart by
 * source id. The constructor ends with invalidateAll, so the first pass also installs the click
 * listeners.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveDetailViewModel;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding;

import java.util.List;

import unnamed.ChatBindingAdapters;
import unnamed.ClickCallback2;
import unnamed.DateOption;

/**
 * Implements the click handler so both ClickCallback2 objects from the constructor can call back
 * with their source ids.
 */
public class FragmentLeaveDetailBindingImpl extends FragmentLeaveDetailBinding implements ClickCallback2.ClickHandler {

    /**
     * 23 binding slots; slot 1 includes the grid layout, whose binding lands in slot 16.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(23);
    /**
     * Slots 17 to 22 hold views reached only by id, with no binding expressions.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // dirty flag
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final NestedScrollView mboundView0;
    @NonNull
    public final ConstraintLayout mboundView1;
    /**
     * Held here, not in the base class; it shows the status text and takes the status color.
     */
    @NonNull
    public final TextView statusTextView;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;
    /**
     * mCallback1, id 1, goes on the edit button and mCallback2, id 2, on the cancel button.
     */
    @Nullable
    public final View.OnClickListener mCallback2;

    static {
        sIncludes.setIncludes(1,
            new String[] {"layout_grid_live_binding"},
            new int[] {16},
            new int[] {R.layout.layout_grid_live_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.com.syrorix.edu.parent.R.id.guideline1, 17);
        sViewsWithIds.put(cn.com.syrorix.edu.parent.R.id.reply_contaier_input_vl, 18);
        sViewsWithIds.put(cn.com.syrorix.edu.parent.R.id.reply_send_view, 19);
        sViewsWithIds.put(cn.com.syrorix.edu.parent.R.id.divider_btn, 20);
        sViewsWithIds.put(cn.com.syrorix.edu.parent.R.id.guideline2, 21);
        sViewsWithIds.put(cn.com.syrorix.edu.parent.R.id.reply_input_et, 22);
    }

    public FragmentLeaveDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Source id 1 comes from the edit button and opens the editor; id 2 comes from the cancel
        // button and asks to confirm the cancel; nothing happens without a view model.
        if (sourceId != 1) {
            if (sourceId == 2) {
                LeaveDetailViewModel vm = mVm;
                if (vm != null) {
                    vm.confirmCancel();
                }
            }
        } else {
            LeaveDetailViewModel vm = mVm;
            if (vm != null) {
                vm.openEditor();
            }
        }
    }

    /**
     * For example, setVm sets 0x1, so 5 & 0x1 is non-zero and every value below is reread; a
     * grid-only change (0x2) skips all of it and only runs the grid's own bindings.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LeaveDetailViewModel vm = mVm;
        String vmReason = null;
        // 5 is 0x1 | 0x4: a view model change or a full invalidate.
        long vmDirtyFlags = 5L & dirtyFlags;
        int vmReplyVisibility;
        int vmLayoutId;
        String vmReply;
        String vmStudentName;
        int vmCancelVisibility;
        List<DateOption> vmBuildDateItems;
        String vmDays;
        String vmStatus;
        String vmPhotoUrl;
        String vmCreateTimeText;
        String vmLeaveType;
        int vmStatusColor;
        // All values are read at once, since no per-property bits exist here; any change rereads
        // everything.
        if (vmDirtyFlags != 0L && vm != null) {
            vmReplyVisibility = vm.getReplyVisibility();
            vmStatus = vm.getStatus();
            vmDays = vm.getDays();
            vmCreateTimeText = vm.getCreateTimeText();
            vmReply = vm.getReply();
            vmReason = vm.getReason();
            vmStudentName = vm.getStudentName();
            vmCancelVisibility = vm.getCancelVisibility();
            vmLayoutId = vm.getLayoutId();
            vmLeaveType = vm.getLeaveType();
            vmStatusColor = vm.getStatusColor();
            vmPhotoUrl = vm.getStudentPhotoUrl();
            vmBuildDateItems = vm.buildDateItems();
        } else {
            // Without a view model the texts become null, the visibilities 0 (View.VISIBLE) and
            // the status color 0, which is a fully transparent color int.
            vmPhotoUrl = null;
            vmLeaveType = null;
            vmBuildDateItems = null;
            vmCreateTimeText = null;
            vmStatus = null;
            vmDays = null;
            vmReply = null;
            vmStudentName = null;
            vmReplyVisibility = 0;
            vmCancelVisibility = 0;
            vmLayoutId = 0;
            vmStatusColor = 0;
        }
        // Only a full invalidate sets the listeners, because the callbacks are fixed objects built
        // once.
        if ((dirtyFlags & 0x4L) != 0L) {
            this.cancelButton.setOnClickListener(mCallback2);
            this.editButton.setOnClickListener(mCallback1);
        }
        if (vmDirtyFlags != 0L) {
            // The cancel visibility is applied to the edit button too, so both show or hide
            // together.
            this.cancelButton.setVisibility(vmCancelVisibility);
            this.editButton.setVisibility(vmCancelVisibility);
            ChatBindingAdapters.setChips(this.dateChipGroup, vmBuildDateItems, null, vmLayoutId, false, 0, null);
            TextViewBindingAdapter.setText(this.reasonText, vmReason);
            ChatBindingAdapters.loadImage(this.photoImage, vmPhotoUrl, false);
            // The reply visibility drives the reply label, layout and text together.
            this.replyLabel.setVisibility(vmReplyVisibility);
            TextViewBindingAdapter.setText(this.daysText, vmDays);
            this.gridBinding.setViewModel(vm);
            this.replyLayout.setVisibility(vmReplyVisibility);
            TextViewBindingAdapter.setText(this.statusTextView, vmStatus);
            // The status color drives both the status text and the card's stroke.
            this.statusTextView.setTextColor(vmStatusColor);
            TextViewBindingAdapter.setText(this.createTimeText, vmCreateTimeText);
            TextViewBindingAdapter.setText(this.leaveTypeText, vmLeaveType);
            TextViewBindingAdapter.setText(this.replyText, vmReply);
            this.replyText.setVisibility(vmReplyVisibility);
            TextViewBindingAdapter.setText(this.studentNameText, vmStudentName);
            this.statusCard.setStrokeColor(vmStatusColor);
        }
        // Runs the grid's pending bindings after this layout's own views.
        ViewDataBinding.executeBindingsOn(gridBinding);
    }

    /**
     * A whole-object grid change sets 0x2, which only marks this binding pending; the grid's views
     * update through executeBindingsOn.
     */
    public final boolean onChangeGridBinding(LayoutGridLiveBindingBinding gridBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Only whole-object changes are tracked; any specific property id returns false and sets no
     * bit.
     */
    public final boolean onChangeVm(LeaveDetailViewModel vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
     * Registers the view model under local field 0 and marks 0x1 so the next pass rereads
     * everything.
     */
    public void setVm(@Nullable LeaveDetailViewModel vm) {
        updateRegistration(0, vm);
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.leaveDetailVM);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask with 0x4, which matches both the 5 mask and the listener test, so
            // every view is refreshed.
            mDirtyFlags = 0x4L;
        }
        gridBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model and 1 the grid binding.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((LeaveDetailViewModel) object, fieldId);
            case 1 :
                return onChangeGridBinding((LayoutGridLiveBindingBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included grid gets the same lifecycle owner.
        gridBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than the view model's.
        boolean variableSet = true;
        // 142 is the binding variable id of the view model
        if (BR.leaveDetailVM == variableId) {
            setVm((LeaveDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public FragmentLeaveDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local observable fields; each cast takes the slot mapBindings gave that view, in the
        // base class parameter order.
        super(bindingComponent, root, 2
            , (Button) bindings[15]
            , (Button) bindings[14]
            , (ChipGroup) bindings[7]
            , (TextView) bindings[10]
            , (ImageView) bindings[4]
            , (TextView) bindings[19]
            , (TextView) bindings[22]
            , (TextView) bindings[12]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[18]
            , (LayoutGridLiveBindingBinding) bindings[16]
            , (View) bindings[17]
            , (View) bindings[21]
            , (View) bindings[11]
            , (TextView) bindings[6]
            , (TextView) bindings[20]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            , (TextView) bindings[5]
            , (MaterialCardView) bindings[2]
            );
        this.cancelButton.setTag(null);
        this.editButton.setTag(null);
        this.dateChipGroup.setTag(null);
        this.reasonText.setTag(null);
        this.photoImage.setTag(null);
        this.replyLabel.setTag(null);
        this.daysText.setTag(null);
        this.replyLayout.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 3 is kept in this class's own field rather than passed to the base class.
        this.statusTextView = (TextView) bindings[3];
        this.statusTextView.setTag(null);
        this.createTimeText.setTag(null);
        this.leaveTypeText.setTag(null);
        this.replyText.setTag(null);
        this.studentNameText.setTag(null);
        this.statusCard.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback2(this, 1);
        // The ids 1 and 2 are the source ids that _internalCallbackOnClick switches on.
        mCallback2 = new ClickCallback2(this, 2);
        // Sets the 0x4 mask and schedules the first pass.
        invalidateAll();
    }
}
