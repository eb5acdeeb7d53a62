/*
 * Shows one visit's details from a VisitDetailViewModel: text fields, a photo loaded from a URL, a
 * bitmap, a cancel button and several optional rows that collapse when their visit value is null.
 * Requests arrive as bits in mDirtyFlags: 0x1 for a new or wholly changed view model, 0x2 for
 * teacherPhone, 0x4 for qRCodeBitmap and 0x8 from invalidateAll. executeBindings takes and clears
 * these bits, then refreshes the view groups whose masks 0x9, 0xb and 0xd match. The view model is
 * observed in slot 0, so its property notifications pass through onFieldChange into
 * onChangeViewModel. No listeners are attached, and nothing is written back to the view model.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.visit.viewmodel.VisitDetailViewModel;

import unnamed.ChatBindingAdapters;
import unnamed.Visit;

/**
 * Has no click handling. The cancel button only receives text and visibility here.
 */
public class FragmentVisitDetailBindingImpl extends FragmentVisitDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 22 to 33 of the 34-slot bindings array. Slots 0 to 21 hold the
     * views found through binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_visit, 22);
        sViewsWithIds.put(R.id.tv_visit_detail_4, 23);
        sViewsWithIds.put(R.id.line_visit_detail_2, 24);
        sViewsWithIds.put(R.id.tv_visit_detail_6, 25);
        sViewsWithIds.put(R.id.tv_visit_detail_7, 26);
        sViewsWithIds.put(R.id.tv_visit_detail_2, 27);
        sViewsWithIds.put(R.id.line_visit_detail_1, 28);
        sViewsWithIds.put(R.id.tv_visit_detail_3, 29);
        sViewsWithIds.put(R.id.line_visit_detail_3, 30);
        sViewsWithIds.put(R.id.tv_visit_detail_5, 31);
        sViewsWithIds.put(R.id.tv_visit_detail_1, 32);
        sViewsWithIds.put(R.id.space_visit_detail, 33);
    }
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x8. Only bits 0x1 to 0x8
     * are ever stored here; higher bits appear only in the local copy inside executeBindings.
     */
    public  long mDirtyFlags = -1L;
    /**
     * These views have binding expressions but are not declared by the superclass, so the
     * constructor assigns them from their slots.
     */
    @NonNull
    public final ScrollView scrollRoot;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView plateNumberText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView startTimeText;
    @NonNull
    public final TextView startLabelText;
    @NonNull
    public final TextView endTimeText;
    @NonNull
    public final TextView intervieweeText;

    /**
     * Splits the inflated root into 34 view slots before the wiring constructor runs.
     */
    public FragmentVisitDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    public FragmentVisitDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0 for the view model. The casts throw
        // if a slot holds another view type.
        super(bindingComponent, root, 1
            , (ImageView) bindings[19]
            , (ImageView) bindings[20]
            , (ConstraintLayout) bindings[22]
            , (View) bindings[28]
            , (View) bindings[24]
            , (View) bindings[30]
            , (Space) bindings[33]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[32]
            , (TextView) bindings[7]
            , (TextView) bindings[27]
            , (TextView) bindings[1]
            , (TextView) bindings[29]
            , (TextView) bindings[23]
            , (TextView) bindings[31]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[18]
            , (TextView) bindings[6]
            , (TextView) bindings[21]
            );
        this.photoUrlView.setTag(null);
        this.photoView.setTag(null);
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.detailText = (TextView) bindings[10];
        this.detailText.setTag(null);
        this.nameText = (TextView) bindings[11];
        this.nameText.setTag(null);
        this.timeText = (TextView) bindings[12];
        this.timeText.setTag(null);
        this.plateNumberText = (TextView) bindings[13];
        this.plateNumberText.setTag(null);
        this.statusText = (TextView) bindings[14];
        this.statusText.setTag(null);
        this.startTimeText = (TextView) bindings[15];
        this.startTimeText.setTag(null);
        this.startLabelText = (TextView) bindings[16];
        this.startLabelText.setTag(null);
        this.endTimeText = (TextView) bindings[17];
        this.endTimeText.setTag(null);
        this.intervieweeText = (TextView) bindings[9];
        this.intervieweeText.setTag(null);
        this.plateNumberLayout.setTag(null);
        this.statusDivider.setTag(null);
        this.endTimeDivider.setTag(null);
        this.titleText.setTag(null);
        this.timeDivider.setTag(null);
        this.remarkDivider.setTag(null);
        this.subtitleText.setTag(null);
        this.remarkText.setTag(null);
        this.startLabelDivider.setTag(null);
        this.cancelButton.setTag(null);
        // Marks the root with this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // Called last so the first pass finds every view field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 belongs to every mask tested in executeBindings (0x9, 0xb and 0xd), so a
                // full invalidation refreshes all views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings zeros the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.visitDetailVM is accepted. Any other id returns false, and a wrong object type for
     * that id throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.visitDetailVM == variableId) {
            setViewModel((VisitDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swaps the observed object in slot 0 and marks 0x1, which all three masks contain. A null
     * view model hides the optional rows and the cancel button, clears the texts and bitmap, and
     * dims photoView to 0.1 on the next pass.
     */
    public void setViewModel(@Nullable VisitDetailViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.visitDetailVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((VisitDetailViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * A teacherPhone change sets 0x2, which only mask 0xb matches, so detailText alone is rebound.
     * A qRCodeBitmap change sets 0x4 and reaches photoView through mask 0xd by reading getPhoto.
     * Other property ids return false and trigger nothing.
     */
    public final boolean onChangeViewModel(VisitDetailViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.teacherPhone) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.qRCodeBitmap) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and zeroing the flags under the lock means changes that arrive during the pass
        // set new bits and lead to another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VisitDetailViewModel viewModel = mViewModel;
        String viewModelMaskedIdCard = null;
        String viewModelPlateNumber = null;
        String viewModelName = null;
        String viewModelRealStartTime = null;
        int phoneVisibility = 0;
        float photoAlpha = 0.0f;
        String viewModelPhone = null;
        String viewModelTeacherPhone = null;
        String viewModelTimeRange = null;
        String viewModelSubtitle = null;
        String viewModelStateDesc = null;
        String viewModelTitle = null;
        String viewModelRemark = null;
        int idCardVisibility = 0;
        Bitmap viewModelPhoto = null;
        int realEndTimeVisibility = 0;
        String viewModelPhotoUrl = null;
        String viewModelIntervieweeName = null;
        String viewModelRealEndTime = null;
        int plateNumberVisibility = 0;
        int cancelVisibility = 0;
        int realStartTimeVisibility = 0;
        int remarkVisibility = 0;

        // 0xf covers all four stored bits, so no getter runs when nothing is pending.
        if ((dirtyFlags & 0xfL) != 0) {
                // Every value for the main block is read in this one branch, so a view-model
                // change or full refresh reloads all of them together.
                if ((dirtyFlags & 0x9L) != 0) {
                    boolean viewModelCanCancel = false;
                    boolean viewModelIsApproved = false;
                    Visit viewModelVisit = null;
                    String viewModelVisitPhone = null;
                    String viewModelVisitIdCard = null;

                    // With a null view model the defaults hold: canCancel and isApproved stay
                    // false, and visit stays null.
                    if (viewModel != null) {
                        // read viewModel.getMaskedIdCard()
                        viewModelMaskedIdCard = viewModel.getMaskedIdCard();
                        // read viewModel.canCancel()
                        viewModelCanCancel = viewModel.canCancel();
                        // read viewModel.stateDesc
                        viewModelStateDesc = viewModel.stateDesc;
                        // read viewModel.timeRange
                        viewModelTimeRange = viewModel.timeRange;
                        // read viewModel.photoUrl
                        viewModelPhotoUrl = viewModel.photoUrl;
                        // read viewModel.isApproved()
                        viewModelIsApproved = viewModel.isApproved();
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.subtitle;
                        // read viewModel.visit
                        viewModelVisit = viewModel.visit;
                        // read viewModel.getPhone()
                        viewModelPhone = viewModel.getPhone();
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    // The branch bits recorded from here on exist only in the local dirtyFlags and
                    // start at 0x10, above the four stored bits. None of the masks tested below
                    // include them, so they do not change which blocks run.
                    if ((dirtyFlags & 0x9L) != 0) {
                        if(viewModelCanCancel) {
                            dirtyFlags |= 0x80000L;
                        }
                        else {
                            dirtyFlags |= 0x40000L;
                        }
                    }
                    if ((dirtyFlags & 0x9L) != 0) {
                        if(viewModelIsApproved) {
                            dirtyFlags |= 0x8000L;
                        }
                        else {
                            dirtyFlags |= 0x4000L;
                        }
                    }
                    // read viewModel.canCancel() ? View.VISIBLE : View.GONE
                    cancelVisibility = viewModelCanCancel ? View.VISIBLE : View.GONE;
                    // read viewModel.isApproved() ? 1f : 0.1f
                    photoAlpha = viewModelIsApproved ? 1.0f : 0.1f;

                    // Every visit field stays null when visit is null, so each optional row below
                    // becomes GONE.
                    if (viewModelVisit != null) {
                        // read viewModel.visit.intervieweeName
                        viewModelIntervieweeName = viewModelVisit.intervieweeName;
                        // read viewModel.visit.name
                        viewModelName = viewModelVisit.name;
                        // read viewModel.visit.realEndTime
                        viewModelRealEndTime = viewModelVisit.realEndTime;
                        // read viewModel.visit.phone
                        viewModelVisitPhone = viewModelVisit.phone;
                        // read viewModel.visit.remark
                        viewModelRemark = viewModelVisit.remark;
                        // read viewModel.visit.idCard
                        viewModelVisitIdCard = viewModelVisit.idCard;
                        // read viewModel.visit.plateNumber
                        viewModelPlateNumber = viewModelVisit.plateNumber;
                        // read viewModel.visit.realStartTime
                        viewModelRealStartTime = viewModelVisit.realStartTime;
                    }

                    // Each optional row is shown only when its raw visit value is non-null, so a
                    // blank but non-null value still shows the row. Example: a null plateNumber
                    // gives GONE for both plateNumberText and plateNumberLayout.
                    boolean visitRealEndTimeJavaLangObjectNull = (viewModelRealEndTime) != (null);
                    boolean visitPhoneJavaLangObjectNull = (viewModelVisitPhone) != (null);
                    boolean visitRemarkJavaLangObjectNull = (viewModelRemark) != (null);
                    boolean visitIdCardJavaLangObjectNull = (viewModelVisitIdCard) != (null);
                    boolean visitPlateNumberJavaLangObjectNull = (viewModelPlateNumber) != (null);
                    boolean visitRealStartTimeJavaLangObjectNull = (viewModelRealStartTime) != (null);
                    if ((dirtyFlags & 0x9L) != 0) {
                        if(visitRealEndTimeJavaLangObjectNull) {
                            dirtyFlags |= 0x20000L;
                        }
                        else {
                            dirtyFlags |= 0x10000L;
                        }
                    }
                    if ((dirtyFlags & 0x9L) != 0) {
                        if(visitPhoneJavaLangObjectNull) {
                            dirtyFlags |= 0x800L;
                        }
                        else {
                            dirtyFlags |= 0x400L;
                        }
                    }
                    if ((dirtyFlags & 0x9L) != 0) {
                        if(visitRemarkJavaLangObjectNull) {
                            dirtyFlags |= 0x200L;
                        }
                        else {
                            dirtyFlags |= 0x100L;
                        }
                    }
                    if ((dirtyFlags & 0x9L) != 0) {
                        if(visitIdCardJavaLangObjectNull) {
                            dirtyFlags |= 0x20L;
                        }
                        else {
                            dirtyFlags |= 0x10L;
                        }
                    }
                    if ((dirtyFlags & 0x9L) != 0) {
                        if(visitPlateNumberJavaLangObjectNull) {
                            dirtyFlags |= 0x2000L;
                        }
                        else {
                            dirtyFlags |= 0x1000L;
                        }
                    }
                    if ((dirtyFlags & 0x9L) != 0) {
                        if(visitRealStartTimeJavaLangObjectNull) {
                            dirtyFlags |= 0x80L;
                        }
                        else {
                            dirtyFlags |= 0x40L;
                        }
                    }
                    // Visibility follows the raw visit field even where the text comes from
                    // elsewhere: timeText shows getPhone() but follows visit.phone, and statusText
                    // shows getMaskedIdCard() but follows visit.idCard.
                    realEndTimeVisibility = visitRealEndTimeJavaLangObjectNull ? View.VISIBLE : View.GONE;
                    phoneVisibility = visitPhoneJavaLangObjectNull ? View.VISIBLE : View.GONE;
                    remarkVisibility = visitRemarkJavaLangObjectNull ? View.VISIBLE : View.GONE;
                    idCardVisibility = visitIdCardJavaLangObjectNull ? View.VISIBLE : View.GONE;
                    plateNumberVisibility = visitPlateNumberJavaLangObjectNull ? View.VISIBLE : View.GONE;
                    realStartTimeVisibility = visitRealStartTimeJavaLangObjectNull ? View.VISIBLE : View.GONE;
                }
                // The bitmap is read again on a qRCodeBitmap change (0x4), as well as on a
                // view-model change or full refresh.
                if ((dirtyFlags & 0xdL) != 0 && viewModel != null) {
                    // read viewModel.photo
                    viewModelPhoto = viewModel.getPhoto();
                }
                // The masked teacher phone is read again on a teacherPhone change (0x2), as well
                // as on a view-model change or full refresh.
                if ((dirtyFlags & 0xbL) != 0 && viewModel != null) {
                    // read viewModel.getMaskedTeacherPhone()
                    viewModelTeacherPhone = viewModel.getMaskedTeacherPhone();
                }
        }
        // Each row's text view and its divider share one visibility value, so hiding a value also
        // hides its separator.
        if ((dirtyFlags & 0x9L) != 0) {

            // photoUrlView is filled from the URL, while photoView gets the approval alpha here
            // and its bitmap under 0xd below.
            ChatBindingAdapters.loadImage(this.photoUrlView, viewModelPhotoUrl, false, 0);
            TextViewBindingAdapter.setText(this.nameText, viewModelName);
            TextViewBindingAdapter.setText(this.timeText, viewModelPhone);
            this.timeText.setVisibility(phoneVisibility);
            TextViewBindingAdapter.setText(this.plateNumberText, viewModelPlateNumber);
            this.plateNumberText.setVisibility(plateNumberVisibility);
            TextViewBindingAdapter.setText(this.statusText, viewModelMaskedIdCard);
            this.statusText.setVisibility(idCardVisibility);
            TextViewBindingAdapter.setText(this.startTimeText, viewModelTimeRange);
            TextViewBindingAdapter.setText(this.startLabelText, viewModelRealStartTime);
            this.startLabelText.setVisibility(realStartTimeVisibility);
            TextViewBindingAdapter.setText(this.endTimeText, viewModelRealEndTime);
            this.endTimeText.setVisibility(realEndTimeVisibility);
            TextViewBindingAdapter.setText(this.intervieweeText, viewModelIntervieweeName);
            this.plateNumberLayout.setVisibility(plateNumberVisibility);
            this.statusDivider.setVisibility(idCardVisibility);
            this.endTimeDivider.setVisibility(realEndTimeVisibility);
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            this.timeDivider.setVisibility(phoneVisibility);
            this.remarkDivider.setVisibility(remarkVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
            TextViewBindingAdapter.setText(this.remarkText, viewModelRemark);
            this.remarkText.setVisibility(remarkVisibility);
            this.startLabelDivider.setVisibility(realStartTimeVisibility);
            // cancelButton shows stateDesc as its text and is visible only when canCancel is true.
            TextViewBindingAdapter.setText(this.cancelButton, viewModelStateDesc);
            this.cancelButton.setVisibility(cancelVisibility);
                // View.setAlpha exists from API level 11, so on older platforms the alpha step is
                // skipped and the photo keeps its current opacity.
                if(getBuildSdkInt() >= 11) {

                    this.photoView.setAlpha(photoAlpha);
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The bitmap is passed to the adapter as is, including null when no view model is
            // bound.
            ChatBindingAdapters.setImageBitmap(this.photoView, viewModelPhoto);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.detailText, viewModelTeacherPhone);
        }
    }
}
