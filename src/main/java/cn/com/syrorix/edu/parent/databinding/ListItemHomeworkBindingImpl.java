/*
 * Binds one homework row. Text views show the model's subject initial, subject name, remark,
 * teacher title and creation time, and the subject view also takes the model's subject drawable as
 * its background. A tap on the root layout calls the model's onItemClick with the tapped view.
 * setViewModel registers the model and sets bit 0, and executeBindings clears the bits; for bit 0
 * or the full-rebind bit 1 it reads every value and writes every view in one pass. Taps go through
 * a single HomeworkClickListener kept on the binding and pointed at the current model on each such
 * pass.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.ui.homework.viewmodel.HomeworkItemViewModel;

public class ListItemHomeworkBindingImpl extends ListItemHomeworkBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every collected view here has a binding expression, so no extra id table is needed.
        sViewsWithIds = null;
    }
    // click listener, created once and reused across rebinds
    public HomeworkClickListener homeworkClickListener;
    // state: bit 0 view model, bit 1 full rebind
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ListItemHomeworkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated row once and collects 6 views, indices 0 to 5, into the array the
        // next constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ListItemHomeworkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.subject.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.remark.setTag(null);
        this.subjectName.setTag(null);
        this.teacher.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // Starting from the full-rebind bit makes the first pass write every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the full-rebind bit already makes the pass
                // write every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment any bit is set until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the homeworkItemVM variable is accepted; any other id returns false.
        if (BR.homeworkItemVM == variableId) {
            setViewModel((cn.com.syrorix.edu.parent.ui.homework.viewmodel.HomeworkItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.parent.ui.homework.viewmodel.HomeworkItemViewModel ViewModel) {
        // Registers the model as observed field 0 so its notices reach onFieldChange; this happens
        // before the field is replaced.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.homeworkItemVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((cn.com.syrorix.edu.parent.ui.homework.viewmodel.HomeworkItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onModelChanged(cn.com.syrorix.edu.parent.ui.homework.viewmodel.HomeworkItemViewModel viewModel, int fieldId) {
        // Only a whole-object notice marks the row dirty. A notice for a single property returns
        // false and leaves the views unchanged until the model is set again or the binding is
        // invalidated.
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
            // Takes and clears the bits in one locked step, so a change arriving during the pass
            // gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable viewModelSubjectBackground = null;
        java.lang.String viewModelRemark = null;
        HomeworkItemViewModel viewModel = this.viewModel;
        HomeworkClickListener homeworkClickListenerWithViewModel = null;
        java.lang.String viewModelSubjectName = null;
        java.lang.String viewModelTeacherTitle = null;
        java.lang.String viewModelCreateTimeText = null;
        java.lang.String viewModelSubjectInitial = null;

        // With no model nothing is read, so every text, the subject background and the root click
        // listener below are set to null, which blanks the row and removes tap handling.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // read viewModel.subjectName
            viewModelSubjectName = viewModel.getSubjectName();
            // The listener is made on the first pass that has a model and reused afterwards, so
            // later passes only repoint it at the current model.
            HomeworkClickListener listener = this.homeworkClickListener;
            if (listener == null) {
                listener = new HomeworkClickListener();
                this.homeworkClickListener = listener;
            }
            // setValue returns the listener itself for a non-null model and null otherwise.
            homeworkClickListenerWithViewModel = listener.setValue(viewModel);
            // read viewModel.subjectBackground
            viewModelSubjectBackground = viewModel.getSubjectIconDrawable();
            // read viewModel.subjectInitial
            viewModelSubjectInitial = viewModel.subjectInitial;
            // read viewModel.remark
            viewModelRemark = viewModel.getRemark();
            // read viewModel.teacherTitle
            viewModelTeacherTitle = viewModel.getTeacherTitle();
            // read viewModel.createTimeText
            viewModelCreateTimeText = viewModel.getCreateTimeText();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.subject, viewModelSubjectBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subject, viewModelSubjectInitial);
            // Set on every pass that has bit 0 or bit 1, so the root layout always ends up with
            // either the repointed listener or none.
            this.rootLayout.setOnClickListener(homeworkClickListenerWithViewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remark, viewModelRemark);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subjectName, viewModelSubjectName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teacher, viewModelTeacherTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, viewModelCreateTimeText);
        }
    }

/**
 * Forwards a tap to the model held in value. The binding owns one instance and overwrites value on
 * each pass.
 */
public static class HomeworkClickListener implements android.view.View.OnClickListener{
    public cn.com.syrorix.edu.parent.ui.homework.viewmodel.HomeworkItemViewModel value;
    public HomeworkClickListener setValue(cn.com.syrorix.edu.parent.ui.homework.viewmodel.HomeworkItemViewModel value) {
        this.value = value;
        // Returning null for a null model means the root layout gets no listener rather than one
        // with no model to call.
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        // Passes the tapped view on to the model.
        this.value.onItemClick(arg0); 
    }
}
}
