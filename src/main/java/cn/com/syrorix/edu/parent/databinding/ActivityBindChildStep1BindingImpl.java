/*
 * Implements the bindings for the first bind-child step. A long bit mask records what is stale:
 * bit 1 the included edit binding, bit 2 the view model's idEdit, bit 4 the view model itself, bit
 * 8 a full rebind. Observers registered via updateRegistration and the setters set these bits and
 * request a rebind, and executeBindings takes a snapshot of the mask, clears it, then refreshes
 * only the views tied to the set bits. Clicks reach the view model through a reusable
 * ViewModelClickListener for the button and through ClickCallback2 for the icon.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.children.viewmodel.BindChildViewModel;
import cn.com.syrorix.edu.parent.ui.common.EditViewModel;

import com.google.android.material.button.MaterialButton;

import unnamed.ClickCallback2;
import unnamed.StudentProfileSource;

public class ActivityBindChildStep1BindingImpl extends ActivityBindChildStep1Binding implements ClickCallback2.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Five binding slots; slot 0 is the root, and it contains the layout_padding_edit include,
        // whose binding goes into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"layout_padding_edit"}, new int[]{3}, new int[]{R.layout.layout_padding_edit});
        sViewsWithIds = new SparseIntArray();
        // The view with id iconView is placed in slot 4, which the second constructor passes to
        // the base class as its textView.
        sViewsWithIds.put(R.id.iconView, 4);
    }
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView iconView;
    @Nullable
    public final View.OnClickListener clickListener;
    /**
     * Created on the first bind that has a view model and reused afterwards; only its target view
     * model changes.
     */
    public ViewModelClickListener clickHandler;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to the
     * full-rebind bit.
     */
    public long dirtyFlags = -1;

    public ActivityBindChildStep1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ActivityBindChildStep1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields: 0 is the included edit binding, 1 the idEdit model and 2
        // the BindChildViewModel.
        super(bindingComponent, root, 3
                , (MaterialButton) bindings[2]
                , (LayoutPaddingEditBinding) bindings[3]
                , (TextView) bindings[4]
        );

        // Tags are cleared once the views are captured so the data-binding markers do not remain
        // on the views.
        this.button.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickCallback2(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int i, View v) {
        BindChildViewModel viewModel = this.viewModel;
        boolean result = viewModel != null;
        if (result) {
            viewModel.close();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone marks a full rebind, so the one-time setup in executeBindings runs along
            // with everything that depends on the view model.
            dirtyFlags = 8;
        }
        // The include is invalidated too, so it re-runs all of its own bindings.
        paddingEditBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are still pending while either this mask or the include has outstanding work.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return paddingEditBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.bindChildVM is accepted; any other id returns false so the caller knows the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.bindChildVM == variableId) {
            setViewModel((BindChildViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BindChildViewModel viewModel) {
        // Moves the field-2 observer from the old view model to the new one, so later _all
        // notifications reach onViewModelChanged.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bindChildVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPaddingBindingChanged((LayoutPaddingEditBinding) object, fieldId);
            case 1:
                return onEditModelChanged((EditViewModel) object, fieldId);
            case 2:
                return onViewModelChanged((BindChildViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Marks bit 1 when the included binding reports a change to all of its properties.
     */
    public final boolean onPaddingBindingChanged(LayoutPaddingEditBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 2 so the next pass reattaches idEdit to the include.
     */
    public final boolean onEditModelChanged(EditViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 4, the same bit setViewModel uses, so the button, the visibility and idEdit are
     * refreshed.
     */
    public final boolean onViewModelChanged(BindChildViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and cleared under the lock, so a change that arrives during binding
        // sets a new bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ViewModelClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        int viewModelChildInfoNullInt = 0;
        EditViewModel idEdit = null;
        BindChildViewModel viewModel = this.viewModel;
        StudentProfileSource childInfo = null;

        if ((dirtyFlags & 0xeL) != 0) {
            // Mask 0xc is bits 4 and 8: anything that depends on the view model itself is
            // refreshed only when the model changed or a full rebind is due.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.childInfo
                    childInfo = viewModel.getChildInfo();
                    if (clickHandler == null) {
                        clickHandler = new ViewModelClickListener();
                    }
                    // withModel returns null for a null model, so without a view model the button
                    // listener is cleared rather than left pointing at an old one.
                    viewModelOnClickAndroidViewViewOnClickListener = clickHandler.withModel(viewModel);
                }

                boolean childInfoNull = childInfo == null;
                if ((dirtyFlags & 0xcL) != 0) {
                    if (childInfoNull) {
                        // Bits 16 and 32 only record which branch was taken in this local copy;
                        // they are never written back to the field.
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // the id input stays visible only while no child info is loaded
                viewModelChildInfoNullInt = ((childInfoNull) ? (0) : (8));
            }
            if (viewModel != null) {
                // read viewModel.idEdit
                idEdit = viewModel.getIdEdit();
            }
            // Moves the field-1 observer to the current idEdit, or removes it when idEdit is null.
            updateRegistration(1, idEdit);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.button.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            // The view model itself is passed to the include as its keyboard OK listener.
            this.paddingEditBinding.setOnOkInSoftKeyboardListener(viewModel);
            this.paddingEditBinding.getRoot().setVisibility(viewModelChildInfoNullInt);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // 6 is EditorInfo.IME_ACTION_DONE; this and the icon listener are set only on a full
            // rebind.
            this.paddingEditBinding.setImeOptions(6);
            this.iconView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Runs for bits 2, 4 and 8 so the include gets the current idEdit whether idEdit or
            // the view model changed.
            this.paddingEditBinding.setViewModel(idEdit);
        }
        // The include's pending bindings run in the same pass, after its inputs have been set
        // above.
        executeBindingsOn(paddingEditBinding);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so LiveData in the included layout follows the same lifecycle.
        paddingEditBinding.setLifecycleOwner(lifecycleOwner);
    }

    public static class ViewModelClickListener implements View.OnClickListener {
        public BindChildViewModel viewModel;

        /**
         * Returns null for a null model so callers can pass the result straight to
         * setOnClickListener and clear it.
         */
        public ViewModelClickListener withModel(BindChildViewModel __viewModel) {
            this.viewModel = __viewModel;
            if (__viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onNextClick(view);
        }
    }
}
