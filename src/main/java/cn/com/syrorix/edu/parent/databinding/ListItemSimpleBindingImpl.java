/*
 * Binds a SimpleViewModel to a row whose parts are shown according to the model's type: 0 shows
 * the text, 1 shows the text with an optional icon, and 2 shows the icon and the spinner.
 * setViewModel registers the model in observable slot 0, so onChangeViewModel turns its property
 * events into dirty bits; executeBindings then updates only the views behind the bits that are
 * set. The spinner works both ways: the adapter receives the model's items and tag, and
 * spinnerSelectedValueAttrChanged writes a user's choice back through setTag. The two nested
 * listeners forward clicks to the model.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.common.SimpleViewModel;

import java.util.List;

import unnamed.BindingAdapters;
import unnamed.ChatBindingAdapters;

public class ListItemSimpleBindingImpl extends ListItemSimpleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The guideline is found by its id and placed in slot 5, the last slot of the six that
        // mapBindings fills.
        sViewsWithIds.put(R.id.guideline, 5);
    }
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final TextView mboundView2;
    /**
     * Both listener objects are created at most once and reused on every rebind; executeBindings
     * only repoints them at the current model.
     */
    public OnClickListenerImpl mViewModelActionClickAndroidViewViewOnClickListener;
    public OnClickListenerImpl2 mViewModelHandleClickAndroidViewViewOnClickListener;
    // Writes the spinner's selected value back to viewModel.tag
    public InverseBindingListener spinnerSelectedValueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            Object selectedValue = BindingAdapters.getSelectedValue(spinner);
            SimpleViewModel viewModel = mViewModel;
            // When no model is bound, a spinner selection is dropped rather than stored.
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setTag((selectedValue));
            }
        }
    };

    public ListItemSimpleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ListItemSimpleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot (index 0) holds the view model registered in setViewModel. The slots
        // map as 5 guideline, 4 image, 3 spinner and 1 title text.
        super(bindingComponent, root, 1
            , (Guideline) bindings[5]
            , (ImageView) bindings[4]
            , (Spinner) bindings[3]
            , (TextView) bindings[1]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.spinner.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 means a full rebind, and every mask tested in executeBindings includes
                // it, so each view is rewritten; 0x10 alone also attaches the spinner's inverse
                // listener.
                mDirtyFlags = 0x10L;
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
        if (BR.simpleModel == variableId) {
            setViewModel((SimpleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SimpleViewModel ViewModel) {
        // Registering in slot 0 drops the listener on any previous model, so events from an old
        // model no longer reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.simpleModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so every other slot returns false.
                return onChangeViewModel((SimpleViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(SimpleViewModel ViewModel, int fieldId) {
        // field id 0 stands for a change of the whole model
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.value) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.selectionValues) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.showIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            // The flags are taken and cleared under the lock. The branch bits from 0x20 up are
            // then OR-ed only into this local copy and never reach mDirtyFlags.
            mDirtyFlags = 0;
        }
        SimpleViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelActionClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelHandleClickAndroidViewViewOnClickListener = null;
        int iconRes = 0;
        String viewModelTitle = null;
        int viewModelType = 0;
        boolean viewModelTypeIsZero = false;
        boolean viewModelTypeIsTwo = false;
        int spinnerVisibility = 0;
        String viewModelText = null;
        List viewModelItems = null;
        Object viewModelTag = null;

        // 0x1f covers all five change bits. The nested masks pick which model reads each change
        // needs.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Listeners, title and icon depend only on the model itself (0x1) or a full rebind
            // (0x10). A null model leaves both listeners null, so the clicks are removed.
            if ((dirtyFlags & 0x11L) != 0 && viewModel != null) {
                if (mViewModelHandleClickAndroidViewViewOnClickListener == null) {
                    mViewModelHandleClickAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                }
                // setValue returns null for a null model. Here the model is known to be non-null,
                // so the shared listener itself is returned.
                viewModelHandleClickAndroidViewViewOnClickListener = mViewModelHandleClickAndroidViewViewOnClickListener.setValue(viewModel);
                if (mViewModelActionClickAndroidViewViewOnClickListener == null) {
                    mViewModelActionClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                viewModelActionClickAndroidViewViewOnClickListener = mViewModelActionClickAndroidViewViewOnClickListener.setValue(viewModel);
                viewModelTitle = viewModel.getTitle();
                iconRes = viewModel.getIconRes();
            }
            // A null model leaves the type at 0, so it is handled like type 0: the text is shown,
            // the spinner is hidden and the icon is hidden because showAction stays false.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelType = viewModel.getType();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    viewModelTypeIsZero = viewModelType == 0;
                    // Bit 0x200 is set when the type is not 0. The showText line below tests it,
                    // so that the type==1 check counts only for types other than 0.
                    dirtyFlags |= viewModelTypeIsZero ? 0x400L : 0x200L;
                }
                viewModelTypeIsTwo = viewModelType == 2;
                if ((dirtyFlags & 0x11L) != 0) {
                    dirtyFlags |= viewModelTypeIsTwo ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    // Bit 0x80 is set when the type is not 2. It controls whether
                    // isActionVisible() is asked below.
                    dirtyFlags |= viewModelTypeIsTwo ? 0x100L : 0x80L;
                }
                // spinnerVisibility starts at 0, which is View.VISIBLE, so the spinner is visible
                // only for type 2. For types 0 and 1 it becomes GONE.
                if ((dirtyFlags & 0x19L) != 0 && !viewModelTypeIsTwo) {
                    spinnerVisibility = View.GONE;
                }
            }
            // The text needs the model (0x1), the value property (0x2) or a full rebind (0x10).
            if ((dirtyFlags & 0x13L) != 0 && viewModel != null) {
                viewModelText = viewModel.getText();
            }
            // Items and tag are read together so the spinner adapter always gets a matching list
            // and selection.
            if ((dirtyFlags & 0x15L) != 0 && viewModel != null) {
                viewModelItems = viewModel.getItems();
                viewModelTag = viewModel.getTag();
            }
        }
        // the icon shows for type 2 or when the model asks for it; the text shows for types 0 and 1
        boolean showAction = false;
        // Example: type 1 with isActionVisible() true gives bits 0x80 and 0x200, so showAction is
        // true (icon visible) and showText is true (text visible).
        if ((dirtyFlags & 0x80L) != 0 && viewModel != null) {
            showAction = viewModel.isActionVisible();
        }
        boolean showText = (dirtyFlags & 0x200L) != 0 && viewModelType == 1;
        int imageViewVisibility = 0;
        if ((dirtyFlags & 0x19L) != 0) {
            // Type 2 shows the icon whatever isActionVisible() would return; that method is not
            // even called then, because 0x80 is clear.
            if (viewModelTypeIsTwo) {
                showAction = true;
            }
            dirtyFlags |= showAction ? 0x1000L : 0x800L;
            imageViewVisibility = showAction ? View.VISIBLE : View.GONE;
        }
        int textVisibility = 0;
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModelTypeIsZero) {
                showText = true;
            }
            dirtyFlags |= showText ? 0x4000L : 0x2000L;
            textVisibility = showText ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x11L) != 0) {
            this.imageView.setOnClickListener(viewModelActionClickAndroidViewViewOnClickListener);
            // iconRes stays 0 when the model is null.
            ChatBindingAdapters.setImageResource(this.imageView, iconRes);
            this.mboundView0.setOnClickListener(viewModelHandleClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.textView, viewModelTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.imageView.setVisibility(imageViewVisibility);
            this.mboundView2.setVisibility(textVisibility);
            this.spinner.setVisibility(spinnerVisibility);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelText);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only a full rebind runs this, so the inverse listener is handed over once per
            // invalidateAll and not on every model change.
            BindingAdapters.bindSelectedValue(this.spinner, null, spinnerSelectedValueAttrChanged);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The adapter is refreshed on a model change, a selectionValues event or a full
            // rebind, with the tag passed as the value to select.
            BindingAdapters.setSpinnerAdapter(this.spinner, viewModelItems, viewModelTag);
        }
    }
    public static class OnClickListenerImpl implements View.OnClickListener{
        public SimpleViewModel value;
        public OnClickListenerImpl setValue(SimpleViewModel value) {
            this.value = value;
            // Returning null for a null model lets executeBindings clear the click listener.
            // onClick can dereference value directly because the listener is attached only while a
            // model is set.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        public SimpleViewModel value;
        public OnClickListenerImpl2 setValue(SimpleViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.handleClick(view);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
