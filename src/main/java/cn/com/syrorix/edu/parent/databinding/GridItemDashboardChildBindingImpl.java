/*
 * Binds one dashboard child grid cell to a DashboardChildGridItemViewModel: a background image, a
 * title, a clickable image and a view whose visibility can change. setViewModel registers the
 * model in observable slot 0, marks dirty bits and schedules a rebind. Later change events from
 * the model reach onFieldChange and onViewModelChanged, which add more bits. executeBindings takes
 * and clears those bits under the object lock and refreshes only the views they cover. A click on
 * clickImage ends in _internalCallbackOnClick, which calls the model's confirmDismiss.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.BR;

import unnamed.ChatBindingAdapters;
import unnamed.ClickCallback2;

/**
 * Implements ClickCallback2.ClickHandler so this binding can be passed as the handler of the
 * ClickCallback2 built in the constructor.
 */
public class GridItemDashboardChildBindingImpl extends GridItemDashboardChildBinding implements ClickCallback2.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.ImageView backgroundImage;
    @NonNull
    public final android.widget.ImageView clickImage;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.view.View visibilityView;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener clickListener;

    // dirty bits: 0x1 view model, 0x2 observed property 235, 0x4 full rebind
    public long mDirtyFlags = -1L;

    /**
     * mapBindings collects the five tagged views of the root into an array, with index 0 the root
     * layout, before the main constructor casts them.
     */
    public GridItemDashboardChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * A local field count of 1 gives the single observable slot, index 0, that updateRegistration
     * uses for the view model.
     */
    public GridItemDashboardChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backgroundImage = (android.widget.ImageView) bindings[1];
        this.backgroundImage.setTag(null);
        this.clickImage = (android.widget.ImageView) bindings[2];
        this.clickImage.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.visibilityView = (android.view.View) bindings[4];
        this.visibilityView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickCallback2(this, 1);
        // Replaces the initial -1 mask with the full-rebind bit. The first pass then sets every
        // view, including the click listener, which is attached only under that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns rather than ORs. Bit 0x4 alone already passes every mask tested in
                // executeBindings (0x7, 0x5 and 0x4).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the childItemVM id is accepted. Any other id returns false and changes nothing, and
        // a non-null value of another type fails the cast.
        if (BR.childItemVM == variableId) {
            setViewModel((cn.com.syrorix.edu.parent.ui.dashboard.viewmodel.DashboardChildGridItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.parent.ui.dashboard.viewmodel.DashboardChildGridItemViewModel viewModel) {
        // Registering slot 0 moves observation to this model, so only the current model's change
        // events set dirty bits.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.childItemVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((cn.com.syrorix.edu.parent.ui.dashboard.viewmodel.DashboardChildGridItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(cn.com.syrorix.edu.parent.ui.dashboard.viewmodel.DashboardChildGridItemViewModel ChildGridItemViewModel, int fieldId) {
        // A whole-object change (_all) counts as a new model (0x1) and refreshes everything. A
        // change to selected sets only 0x2, which refreshes just the visibility view. Other
        // property ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selected) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the mask inside one lock means a change that arrives during this
        // pass sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.com.syrorix.edu.parent.ui.dashboard.viewmodel.DashboardChildGridItemViewModel viewModel = this.viewModel;
        java.lang.String viewModelTitleText = null;
        android.graphics.drawable.Drawable viewModelPlaceholderIcon = null;
        java.lang.String viewModelDisplayName = null;
        boolean viewModelIsSameProfile = false;
        int sameProfileVisibility = 0;
        int viewModelTextColor = 0;

        // Mask 0x7 matches the model, selected or full-rebind bits. A null model leaves
        // isSameProfile false, so visibilityView becomes INVISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    viewModelIsSameProfile = viewModel.isSameProfile();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsSameProfile) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                sameProfileVisibility = ((viewModelIsSameProfile) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // Mask 0x5 skips text, colour and images when only selected changed. For example, if
            // selected fires alone, dirtyFlags is 0x2: 0x7 matches and visibility is refreshed,
            // while 0x5 and 0x4 fail and nothing else is touched.
            if ((dirtyFlags & 0x5L) != 0) {
                if (viewModel != null) {
                    viewModelDisplayName = viewModel.getDisplayName();
                    viewModelPlaceholderIcon = viewModel.getPlaceholderIcon();
                    viewModelTextColor = viewModel.getTextColor();
                    viewModelTitleText = viewModel.getTitleText();
                }
            }
        }
        // With a null model these calls get a null background, a null name, null text and colour
        // 0.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundImage, viewModelPlaceholderIcon);
            ChatBindingAdapters.loadImage(this.backgroundImage, viewModelDisplayName, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleText);
            this.titleText.setTextColor(viewModelTextColor);
        }
        // The listener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.clickImage.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.visibilityView.setVisibility(sameProfileVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        cn.com.syrorix.edu.parent.ui.dashboard.viewmodel.DashboardChildGridItemViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;



        // A click made before a model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.confirmDismiss();
        }
    }
}
