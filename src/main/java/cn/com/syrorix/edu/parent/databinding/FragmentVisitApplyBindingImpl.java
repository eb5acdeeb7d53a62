/*
 * Links a visit application form to a VisitApplyViewModel. It copies view-model values into the
 * form's text and image views, writes edits from three text fields back into the view model, and
 * sends five button clicks to view-model actions. Each refresh request becomes a bit in
 * mDirtyFlags, set under a lock by invalidateAll, setViewModel or onChangeViewModel. requestRebind
 * then schedules a pass that ends in executeBindings, which takes and clears those bits and
 * updates only the views whose mask matches. Clicks reach the view model through ClickCallback2
 * objects, which call back into _internalCallbackOnClick with a numeric source id.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.visit.viewmodel.VisitApplyViewModel;
import cn.com.syrorix.edu.repository2.entity.MyProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import unnamed.BindingAdapters;
import unnamed.ChatBindingAdapters;
import unnamed.ClickCallback2;

/**
 * Implements ClickHandler so that each ClickCallback2 built in the constructor can report its
 * source id back to _internalCallbackOnClick.
 */
public class FragmentVisitApplyBindingImpl extends FragmentVisitApplyBinding implements ClickCallback2.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views with no binding expression to slots 13 to 26 of the bindings array.
     * Slots 0 to 12 hold the views found through binding tags, which makes up the 27 slots
     * requested in the constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_visit_apply_3, 13);
        sViewsWithIds.put(R.id.line_visit_4, 14);
        sViewsWithIds.put(R.id.tv_visit_apply_4, 15);
        sViewsWithIds.put(R.id.line_visit_3, 16);
        sViewsWithIds.put(R.id.tv_visit_apply_6, 17);
        sViewsWithIds.put(R.id.line_visit_5, 18);
        sViewsWithIds.put(R.id.tv_visit_apply_1, 19);
        sViewsWithIds.put(R.id.line_visit_1, 20);
        sViewsWithIds.put(R.id.tv_visit_apply_5, 21);
        sViewsWithIds.put(R.id.tv_visit_apply_2, 22);
        sViewsWithIds.put(R.id.line_visit_2, 23);
        sViewsWithIds.put(R.id.space_visit_apply, 24);
        sViewsWithIds.put(R.id.barrier_info, 25);
        sViewsWithIds.put(R.id.iv_visitor_photo, 26);
    }
    @NonNull
    public final ScrollView scrollRoot;
    @NonNull
    public final TextView tvAction;
    /**
     * One click callback per clickable view. The source id passed to ClickCallback2 in the
     * constructor, not the digit in the field name, is what _internalCallbackOnClick switches on.
     */
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback7;
    @Nullable
    public final View.OnClickListener mCallback5;
    @Nullable
    public final View.OnClickListener mCallback6;
    @Nullable
    public final View.OnClickListener mCallback3;
    /**
     * Fires from the text watcher attached to nameEdit during the 0x40 setup pass. Typed text
     * lands in the view model as it changes, and nothing happens while no view model is bound.
     */
    public InverseBindingListener firstInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name
            //         is viewModel.name = (String) text
            String text = TextViewBindingAdapter.getTextString(nameEdit);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            VisitApplyViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // A plain field assignment runs no code, so this write sets no dirty bit here and
                // does not cause nameEdit to be rebound.
                viewModel.name = text;
            }
        }
    };
    /**
     * Same path for phoneEdit, but the value goes through setPhone, so whatever that setter does
     * runs on every text change.
     */
    public InverseBindingListener secondInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPhone()
            //         is viewModel.setPhone((String) text)
            String text = TextViewBindingAdapter.getTextString(phoneEdit);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            VisitApplyViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setPhone(text);
            }
        }
    };
    /**
     * Copies remarkEdit's text into viewModel.remark. The field is only written back into the view
     * under mask 0x41, that is on setup or when the whole view model changes.
     */
    public InverseBindingListener thirdInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.remark
            //         is viewModel.remark = (String) text
            String text = TextViewBindingAdapter.getTextString(remarkEdit);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            VisitApplyViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.remark = text;
            }
        }
    };
    /**
     * Pending-refresh bits, guarded by synchronizing on this: 0x1 whole view model, 0x2
     * othersName, 0x4 othersPhone, 0x8 startDate, 0x10 endDate, 0x20 myProfile, 0x40 setup. The -1
     * start value is replaced by 0x40 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    /**
     * Splits the inflated root into 27 view slots, from binding tags and from sViewsWithIds,
     * before the wiring constructor runs.
     */
    public FragmentVisitApplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    public FragmentVisitApplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observable slot for the view model and hands the views to the superclass in
        // the order its constructor expects. A cast throws ClassCastException if a slot holds a
        // different view type.
        super(bindingComponent, root, 1
                , (Barrier) bindings[25]
                , (Button) bindings[12]
                , (EditText) bindings[1]
                , (EditText) bindings[2]
                , (EditText) bindings[6]
                , (ImageView) bindings[26]
                , (ImageView) bindings[8]
                , (ImageView) bindings[3]
                , (View) bindings[20]
                , (View) bindings[23]
                , (View) bindings[16]
                , (View) bindings[14]
                , (View) bindings[18]
                , (Space) bindings[24]
                , (TextView) bindings[4]
                , (TextView) bindings[19]
                , (TextView) bindings[11]
                , (TextView) bindings[22]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[13]
                , (TextView) bindings[15]
                , (TextView) bindings[21]
                , (TextView) bindings[17]
                , (View) bindings[7]
        );
        // The tags were only needed by mapBindings to locate these views, so they are cleared once
        // mapping is done.
        this.submitButton.setTag(null);
        this.nameEdit.setTag(null);
        this.phoneEdit.setTag(null);
        this.remarkEdit.setTag(null);
        this.avatarImage.setTag(null);
        this.contactButton.setTag(null);
        // scrollRoot and tvAction are declared in this class rather than in the superclass, so
        // they are taken from slots 0 and 5 here.
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.tvAction = (TextView) bindings[5];
        this.tvAction.setTag(null);
        this.startTimeText.setTag(null);
        this.carNoText.setTag(null);
        this.username.setTag(null);
        this.phone.setTag(null);
        this.profileButton.setTag(null);
        // Marks the root with this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // Source ids 1 to 5 go to contactButton, startTimeText, tvAction, profileButton and
        // submitButton, through the setup branch of executeBindings and the switch in
        // _internalCallbackOnClick.
        mCallback4 = new ClickCallback2(this, 2);
        mCallback7 = new ClickCallback2(this, 5);
        mCallback5 = new ClickCallback2(this, 3);
        mCallback6 = new ClickCallback2(this, 4);
        mCallback3 = new ClickCallback2(this, 1);
        // Called last so the first binding pass finds the callbacks and every view field already
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 marks the one-time setup of listeners and adapters
            mDirtyFlags = 0x40L;
        }
        // Every mask tested in executeBindings contains 0x40, so this one bit also refreshes every
        // view besides installing the listeners.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the 0x40 left by the constructor until the
        // first pass runs.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.visitApplyVM. Other ids return false, which tells the caller this layout has
     * no such variable. An object of the wrong type for that id throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.visitApplyVM == variableId) {
            setViewModel((VisitApplyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registers the new view model as observable slot 0, replacing any earlier registration,
     * before storing it, so its property changes reach onFieldChange. Bit 0x1 is in every mask, so
     * all bound views refresh. Passing null clears their text and the avatar on the next pass.
     */
    public void setViewModel(@Nullable VisitApplyViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.visitApplyVM);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only observed object. Any other slot returns false and causes no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((VisitApplyViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Turns a property id into one dirty bit, and returning true makes the base class schedule a
     * rebind. Unknown property ids return false and are ignored. Example: BR.startDate sets 0x8,
     * which only mask 0x49 matches, so startTimeText alone is refreshed.
     */
    public final boolean onChangeViewModel(VisitApplyViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.othersName) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.othersPhone) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.startDate) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.endDate) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.myProfile) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and zeroing the flags under the lock means a change that arrives while views are
        // being updated sets new bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local. Every value below stays null when it is null,
        // so the views are cleared rather than left showing old data.
        VisitApplyViewModel viewModel = mViewModel;
        String viewModelName = null;
        String viewModelEndTime = null;
        String viewModelStartTime = null;
        String viewModelRemark = null;
        String viewModelProfileCarNo = null;
        String viewModelPhone = null;
        String viewModelProfileUserProfileAvatar = null;
        String viewModelProfileUserProfileTelephone = null;
        String viewModelProfileUserProfileName = null;
        MyProfile viewModelProfile = null;
        UserProfile viewModelProfileUserProfile = null;

        // 0x7f is the union of all seven stored bits, so every getter is skipped when nothing is
        // pending.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x43L) != 0 && viewModel != null) {
                // read viewModel.name
                viewModelName = viewModel.name;
            }
            if ((dirtyFlags & 0x51L) != 0 && viewModel != null) {
                // read viewModel.getEndTime()
                viewModelEndTime = viewModel.getEndTime();
            }
            if ((dirtyFlags & 0x49L) != 0 && viewModel != null) {
                // read viewModel.getStartTime()
                viewModelStartTime = viewModel.getStartTime();
            }
            if ((dirtyFlags & 0x41L) != 0 && viewModel != null) {
                // read viewModel.remark
                viewModelRemark = viewModel.remark;
            }
            // Profile values are fetched as a chain. A null profile or userProfile leaves carNo,
            // name, telephone and avatar null, and the image and three text views are then set
            // from those nulls.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.profile
                        viewModelProfile = viewModel.getProfile();
                    }

                if (viewModelProfile != null) {
                    // read viewModel.profile.userProfile
                    viewModelProfileUserProfile = viewModelProfile.getUserProfile();
                    // read viewModel.profile.carNo
                    viewModelProfileCarNo = viewModelProfile.getCarNo();
                }

                if (viewModelProfileUserProfile != null) {
                    // read viewModel.profile.userProfile.telephone
                    viewModelProfileUserProfileTelephone = viewModelProfileUserProfile.getPhoneNo();
                    // read viewModel.profile.userProfile.name
                    viewModelProfileUserProfileName = viewModelProfileUserProfile.getRealName();
                    // read viewModel.profile.userProfile.avatar
                    viewModelProfileUserProfileAvatar = viewModelProfileUserProfile.getPhotoUrl();
                }
            }
            if ((dirtyFlags & 0x45L) != 0 && viewModel != null) {
                // read viewModel.getPhone()
                viewModelPhone = viewModel.getPhone();
            }
        }
        // Runs only when invalidateAll has set 0x40, so the watchers and click listeners are
        // attached once and not on every data change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.submitButton.setOnClickListener(mCallback7);
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, firstInputListener);
            // The same splitting adapter is applied here to phoneEdit and, a few lines down, to
            // the profile phone TextView.
            BindingAdapters.setPhoneNumberSplitting(this.phoneEdit, true);
            TextViewBindingAdapter.setTextWatcher(this.phoneEdit, null, null, null, secondInputListener);
            TextViewBindingAdapter.setTextWatcher(this.remarkEdit, null, null, null, thirdInputListener);
            this.contactButton.setOnClickListener(mCallback3);
            this.tvAction.setOnClickListener(mCallback5);
            this.startTimeText.setOnClickListener(mCallback4);
            BindingAdapters.setPhoneNumberSplitting(this.phone, true);
            this.profileButton.setOnClickListener(mCallback6);
        }
        // Each view update reuses the exact mask of its read above, so a view is never written
        // with a value whose read was skipped.
        if ((dirtyFlags & 0x43L) != 0) {

            TextViewBindingAdapter.setText(this.nameEdit, viewModelName);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            TextViewBindingAdapter.setText(this.phoneEdit, viewModelPhone);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            TextViewBindingAdapter.setText(this.remarkEdit, viewModelRemark);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Avatar, car number, name and telephone all come from myProfile, so they refresh
            // together under 0x61.
            ChatBindingAdapters.loadImage(this.avatarImage, viewModelProfileUserProfileAvatar, false, 0);
            TextViewBindingAdapter.setText(this.carNoText, viewModelProfileCarNo);
            TextViewBindingAdapter.setText(this.username, viewModelProfileUserProfileName);
            TextViewBindingAdapter.setText(this.phone, viewModelProfileUserProfileTelephone);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // tvAction shows the end time and opens the picker with false when clicked, while
            // startTimeText shows the start time and opens it with true.
            TextViewBindingAdapter.setText(this.tvAction, viewModelEndTime);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            TextViewBindingAdapter.setText(this.startTimeText, viewModelStartTime);
        }
    }

    /**
     * Receives clicks from the ClickCallback2 instances. Each case reads mViewModel once and does
     * nothing if it is null, and an unknown source id matches no case and does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        switch(sourceId) {
            // Source id 1 comes from contactButton.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                VisitApplyViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.pickContact();
                }
                break;
            }
            // Source id 2 comes from startTimeText, the view that shows getStartTime, and passes
            // true.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                VisitApplyViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showTimePicker(true);
                }
                break;
            }
            // Source id 3 comes from tvAction, the view that shows getEndTime, and passes false.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                VisitApplyViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showTimePicker(false);
                }
                break;
            }
            // Source id 4 comes from profileButton.
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                VisitApplyViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openMyInfo();
                }
                break;
            }
            // Source id 5 comes from submitButton. The typed name, phone and remark reach the view
            // model through the text watchers, not through this call.
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                VisitApplyViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.submit();
                }
                break;
            }
        }
    }
}
