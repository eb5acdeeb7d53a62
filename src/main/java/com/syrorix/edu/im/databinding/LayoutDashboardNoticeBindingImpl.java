/*
 * Keeps the dashboard notice card in step with a DashboardNoticeViewModel, using one dirty bit per
 * watched property so that a change touches only the views that depend on it. setViewModel
 * registers the model as local field 0, and onChangeViewModel turns each reported property id into
 * its bit. executeBindings reads only the values whose bits are set and writes only their views.
 * The switchers receive their factories once, while they have no children, and setSwitcherText
 * animates a text only when it differs from the one shown.
 */
package com.syrorix.edu.im.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.notice.viewmodel.DashboardNoticeViewModel;

import unnamed.ConstantTable;

/**
 * Binds DashboardNoticeViewModel (variable noticeVM) to the notice card: the card's visibility
 * and click, and the title and text switchers with the model's view factories.
 * Dirty bits: 0x1 viewModel, 0x2 noticeTitle, 0x4 noticeContent, 0x8 noticeVisible, 0x10 full rebind.
 */
public class LayoutDashboardNoticeBindingImpl extends LayoutDashboardNoticeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    public long mDirtyFlags = -1L;

    /**
     * The root is an array because the layout is a merge: mapBindings scans all its top-level
     * views for 3 bound views, and root[0] serves as the binding's root.
     */
    public LayoutDashboardNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutDashboardNoticeBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 1
            , (LinearLayout) bindings[0]
            , (TextSwitcher) bindings[2]
            , (TextSwitcher) bindings[1]
            );
        this.noticeCard.setTag(null);
        this.titleSwitcher.setTag(null);
        this.contentSwitcher.setTag(null);
        setRootTag(root);
        // Starts with a full rebind (0x10), a bit every mask in executeBindings includes, so the
        // first pass sets the factories, the click listener, both texts and the visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (ConstantTable.ID_192 == variableId) {
            setViewModel((DashboardNoticeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DashboardNoticeViewModel ViewModel) {
        // Registering under local field 0 routes the model's property changes to
        // onChangeViewModel; a null model drops the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ConstantTable.ID_192);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((DashboardNoticeViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(DashboardNoticeViewModel ViewModel, int fieldId) {
        // ConstantTable.all marks 0x1, the same bit a new model sets, so every mask in
        // executeBindings matches it. Each other id marks one bit, and an unknown id returns false
        // and marks nothing.
        if (fieldId == ConstantTable.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == ConstantTable.TITLE_BR) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == ConstantTable.TIME_BR) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == ConstantTable.VISIBLE_BR) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DashboardNoticeViewModel viewModel = mViewModel;
        android.widget.ViewSwitcher.ViewFactory viewModelTitleFactory = null;
        android.widget.ViewSwitcher.ViewFactory viewModelTimeFactory = null;
        View.OnClickListener viewModelOnNoticeClick = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelTime = null;
        int viewModelVisibility = 0;

        // 0x1f is the union of all five bits, and each inner test combines the full-rebind bit
        // 0x10, the model bit 0x1 and one property bit. For example, a title change alone sets
        // 0x2: 0x2 & 0x13 is nonzero, so the title is read, while 0x11, 0x15 and 0x19 all miss it.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x11L) != 0 && viewModel != null) {
                viewModelTitleFactory = viewModel.titleFactory;
                viewModelTimeFactory = viewModel.timeFactory;
                // The method reference ties the card's click to this model. With no model it stays
                // null, and setOnClickListener(null) then clears the click.
                viewModelOnNoticeClick = viewModel::onNoticeClick;
            }
            if ((dirtyFlags & 0x13L) != 0 && viewModel != null) {
                viewModelTitle = viewModel.getTitle();
            }
            if ((dirtyFlags & 0x15L) != 0 && viewModel != null) {
                viewModelTime = viewModel.time;
            }
            if ((dirtyFlags & 0x19L) != 0 && viewModel != null) {
                viewModelVisibility = viewModel.getVisibility();
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // A switcher takes its factory once: it builds both of its views at that call.
            if (viewModelTitleFactory != null && this.titleSwitcher.getChildCount() == 0) {
                this.titleSwitcher.setFactory(viewModelTitleFactory);
            }
            // As with the title, the child-count guard skips a later model's factory once the
            // switcher has children, so the views built by the first factory stay in use.
            if (viewModelTimeFactory != null && this.contentSwitcher.getChildCount() == 0) {
                this.contentSwitcher.setFactory(viewModelTimeFactory);
            }
            this.noticeCard.setOnClickListener(viewModelOnNoticeClick);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            setSwitcherText(this.titleSwitcher, viewModelTitle);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            setSwitcherText(this.contentSwitcher, viewModelTime);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.noticeCard.setVisibility(viewModelVisibility);
        }
    }

    /** Rolls the text in, unless the switcher shows it already (a rebind of the same text keeps still). */
    public static void setSwitcherText(TextSwitcher switcher, CharSequence text) {
        // getCurrentView is null until a factory has built the children, which fails the
        // instanceof test, so nothing is set. A null text compares as "", so a switcher already
        // showing empty text is left alone. For example, "Exam" against a shown "Exam" makes no
        // call, while "Exam" against "Trip" calls setText, which fills the next view and switches
        // to it.
        View current = switcher.getCurrentView();
        if (current instanceof TextView && !TextUtils.equals(((TextView) current).getText(), text == null ? "" : text)) {
            switcher.setText(text);
        }
    }
}
