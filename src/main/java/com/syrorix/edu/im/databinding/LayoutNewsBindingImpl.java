/*
 * Binds a news layout to a SchoolNewsViewModel: the pager receives the view model's selectedIndex
 * LiveData and its image views, the indicator is passed along with those images, and the text view
 * shows the news title. Two observed slots feed onFieldChange, slot 0 for the view model's
 * property changes and slot 1 for the selectedIndex LiveData. Each change sets a bit in
 * mDirtyFlags (0x1 view model, 0x2 selected index, 0x4 images, 0x8 title, 0x10 full refresh), and
 * executeBindings applies again only the views whose bits are set.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.edu.im.R;

public class LayoutNewsBindingImpl extends LayoutNewsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The indicator is found by its id into slot 3 rather than by a binding tag, which is why
        // the constructor clears the tags of the pager and text view but not of the indicator.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.indicator_news, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are declared here: 0 for the view model and 1 for its selectedIndex
        // LiveData.
        super(bindingComponent, root, 2
            , (com.syrorix.commontools.ui.CirclePageIndicator) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pager.setTag(null);
        this.textNews.setTag(null);
        setRootTag(root);
        // The full-refresh bit 0x10 is part of every mask in executeBindings, so the first pass
        // writes the pager data, the images with the indicator, and the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the newsViewModel id is accepted; any other id returns false and changes nothing.
        if (unnamed.ConstantTable.newsViewModel == variableId) {
            setViewModel((com.syrorix.edu.im.ui.SchoolNewsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.syrorix.edu.im.ui.SchoolNewsViewModel ViewModel) {
        // Bit 0x1 is part of all three masks, so a new view model refreshes the images, the title
        // and the selectedIndex subscription together.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(unnamed.ConstantTable.newsViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.syrorix.edu.im.ui.SchoolNewsViewModel) object, fieldId);
            case 1 :
                // Slot 1 is registered in executeBindings, not in a setter, and it holds whatever
                // selectedIndex LiveData was current at the last pass.
                return onChangeViewModelNewsData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only 'all', images and newsTitle are acted on; 'all' reuses bit 0x1 and so redoes everything
     * the view model feeds.
     */
    public final boolean onChangeViewModel(com.syrorix.edu.im.ui.SchoolNewsViewModel ViewModel, int fieldId) {
        if (fieldId == unnamed.ConstantTable.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == unnamed.ConstantTable.images) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == unnamed.ConstantTable.newsTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelNewsData(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelNewsData, int fieldId) {
        // A change on the LiveData counts only when it comes with the 'all' id, and then bit 0x2
        // re-runs the pager data binding.
        if (fieldId == unnamed.ConstantTable.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed under the lock so that changes arriving during this pass are
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syrorix.edu.im.ui.SchoolNewsViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelNewsData = null;
        java.lang.String androidDatabindingTextInfoNewsTitleVNewsTitle = null;
        android.view.View[] androidDatabindingImageViewInfoImagesVImageViews = null;

        // Example: an images change sets 0x4; it passes 0x1f and then only 0x15, so getImageViews
        // is the only read and bindNewsImages the only write.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        androidDatabindingImageViewInfoImagesVImageViews = viewModel.getImageViews();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        androidDatabindingTextInfoNewsTitleVNewsTitle = viewModel.getNewsTitle();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                        if (viewModel != null) {
                            viewModelNewsData = viewModel.selectedIndex;
                        }
                        // The selectedIndex field is read again each time 0x1 or 0x2 is set and
                        // slot 1 is pointed at the current LiveData; with no view model null is
                        // passed, which drops the slot's previous observation.
                        updateLiveDataRegistration(1, viewModelNewsData);
                        if (viewModelNewsData != null) {
                            viewModelNewsData.getValue();
                        }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // The pager receives the LiveData holder itself rather than a snapshot of its Integer
            // value.
            unnamed.ChatBindingAdapters.bindNewsData(this.pager, viewModelNewsData);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The images and the indicator go into one call, so both are updated from the same
            // array; with no view model the array passed is null.
            unnamed.ChatBindingAdapters.bindNewsImages(this.pager, androidDatabindingImageViewInfoImagesVImageViews, this.indicatorNews);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textNews, androidDatabindingTextInfoNewsTitleVNewsTitle);
        }
    }
    // dirty flag: one bit per binding that needs to be re-evaluated
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
