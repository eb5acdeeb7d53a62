/*
 * Implements the bindings for the second bind-child step, which shows the child found for the
 * entered id. Bit 1 of the dirty mask marks a view model change and bit 2 a full rebind.
 * executeBindings reads childInfo and isMale from the view model and fills the photo, gender icon,
 * class text and name, and sets the button and icon listeners. Unlike step one there is no
 * included layout, so pending work depends only on this binding's own mask.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.children.viewmodel.BindChildViewModel;

import com.google.android.material.button.MaterialButton;

import unnamed.ClickCallback2;
import unnamed.StudentProfileSource;
import unnamed.ChatBindingAdapters;

public class ActivityBindChildStep2BindingImpl extends ActivityBindChildStep2Binding implements ClickCallback2.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // This layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // genderView, iconView and line are placed in slots 7, 8 and 9 of the ten mapped slots.
        sViewsWithIds.put(R.id.genderView, 7);
        sViewsWithIds.put(R.id.iconView, 8);
        sViewsWithIds.put(R.id.line, 9);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView genderView;
    @Nullable
    public final View.OnClickListener clickListener;
    public ViewModelClickListener clickHandler;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to the
     * full-rebind bit.
     */
    public long dirtyFlags = -1;

    public ActivityBindChildStep2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ActivityBindChildStep2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, index 0, which is the BindChildViewModel.
        super(bindingComponent, root, 1
                , (MaterialButton) bindings[2]
                , (ImageView) bindings[7]
                , (ImageView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (View) bindings[9]
                , (TextView) bindings[8]
        );

        this.button.setTag(null);
        this.photo.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        // The gender icon is held here, taken from slot 6, and is the view that executeBindings
        // sets the drawable on.
        this.genderView = (ImageView) bindings[6];
        this.genderView.setTag(null);
        this.classLabel.setTag(null);
        this.nameView.setTag(null);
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
            // Bit 2 alone marks a full rebind, which also sets the icon listener.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        // Moves the field-0 observer from the old view model to the new one.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bindChildVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((BindChildViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only a BR._all notification marks bit 1; property-specific notifications do not trigger a
     * rebind.
     */
    public final boolean onViewModelChanged(BindChildViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and cleared under the lock so changes made during binding schedule
        // another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String childInfoClassText = null;
        ViewModelClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        boolean viewModelIsMale = false;
        Drawable genderDrawable = null;
        String childInfoName = null;
        String childInfoPhoto = null;
        BindChildViewModel viewModel = this.viewModel;
        StudentProfileSource childInfo = null;

        // Mask 0x3 covers a view model change or a full rebind; both refresh every view below
        // except the icon listener.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.childInfo
                childInfo = viewModel.getChildInfo();
                // read viewModel.isMale()
                viewModelIsMale = viewModel.isMale();
                if (clickHandler == null) {
                    clickHandler = new ViewModelClickListener();
                }
                viewModelOnClickAndroidViewViewOnClickListener = clickHandler.withModel(viewModel);
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelIsMale) {
                    // Bits 4 and 8 only record the gender branch in this local copy and are never
                    // written back.
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // The fields are read only when childInfo exists, leaving them null otherwise so the
            // text and image adapters receive null.
            if (childInfo != null) {
                // read childInfo.photo
                childInfoPhoto = childInfo.photo;
                // read childInfo.getClassText()
                childInfoClassText = childInfo.getClassText();
                // read childInfo.name
                childInfoName = childInfo.name;
            }
            // The drawable is loaded through AppCompatResources using the gender view's context; a
            // false isMale, which includes the no-model case, selects the female icon.
            genderDrawable = AppCompatResources.getDrawable(genderView.getContext(),
                    viewModelIsMale ? R.drawable.icon_male : R.drawable.icon_female);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.button.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            // The photo URL may be null when no child info is loaded.
            ChatBindingAdapters.loadImage(this.photo, childInfoPhoto, false);
            ImageViewBindingAdapter.setImageDrawable(this.genderView, genderDrawable);
            TextViewBindingAdapter.setText(this.classLabel, childInfoClassText);
            TextViewBindingAdapter.setText(this.nameView, childInfoName);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only a full rebind sets the icon listener, because clickListener never changes.
            this.iconView.setOnClickListener(clickListener);
        }
    }

    public static class ViewModelClickListener implements View.OnClickListener {
        public BindChildViewModel viewModel;

        /**
         * Returns null for a null model so the button's listener is cleared instead of left
         * pointing at an old model.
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
