/*
 * Binds a news card: the root LinearLayout takes a background drawable, the indicator's visibility
 * comes from an int variable, and the pager and title text come from a SchoolNewsViewModel and its
 * selectedIndex LiveData. Setters and the two observed slots (0 for the view model, 1 for
 * selectedIndex) only set bits in mDirtyFlags: 0x1 view model, 0x2 selected index, 0x4 background,
 * 0x8 visibility, 0x10 images, 0x20 title, 0x40 full refresh. executeBindings takes and clears
 * those bits under the lock and updates only the views that match them.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutNewsCardBindingImpl extends LayoutNewsCardBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id alone, so the indicator is found through its binding tag in
        // slot 3 and, unlike in the plain news layout, has its tag cleared in the constructor.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public LayoutNewsCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutNewsCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 for the view model and 1 for its selectedIndex LiveData.
        super(bindingComponent, root, 2
            , (com.syrorix.commontools.ui.CirclePageIndicator) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.indicatorNews.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pager.setTag(null);
        this.textNews.setTag(null);
        setRootTag(root);
        // Only 0x40 is set, and every mask in executeBindings contains it, so the first pass
        // applies the background, visibility, pager data, images and title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        // Three ids are accepted here; any other id returns false and leaves the binding
        // untouched.
        if (unnamed.ConstantTable.newsViewModel == variableId) {
            setViewModel((com.syrorix.edu.im.ui.SchoolNewsViewModel) variable);
        }
        else if (unnamed.ConstantTable.background == variableId) {
            setBackground((android.graphics.drawable.Drawable) variable);
        }
        else if (unnamed.ConstantTable.visibility == variableId) {
            // Visibility arrives boxed and is unboxed into the int parameter of setVisibility.
            setVisibility((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.syrorix.edu.im.ui.SchoolNewsViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(unnamed.ConstantTable.newsViewModel);
        super.requestRebind();
    }
    /**
     * Background and visibility are plain values with nothing observing them; they change only
     * through these setters, each of which sets its own bit and requests a rebind.
     */
    public void setBackground(@Nullable android.graphics.drawable.Drawable Background) {
        this.mBackground = Background;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(unnamed.ConstantTable.background);
        super.requestRebind();
    }
    public void setVisibility(int Visibility) {
        this.mVisibility = Visibility;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(unnamed.ConstantTable.visibility);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.syrorix.edu.im.ui.SchoolNewsViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelNewsData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Images and title use bits 0x10 and 0x20 in this binding because 0x4 and 0x8 already belong
     * to background and visibility.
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
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == unnamed.ConstantTable.newsTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelNewsData(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelNewsData, int fieldId) {
        // A change on the selectedIndex LiveData counts only with the 'all' id, and then bit 0x2
        // re-runs bindNewsData.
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
        // Taking and zeroing the flags in one locked step keeps changes made during this pass for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syrorix.edu.im.ui.SchoolNewsViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelNewsData = null;
        java.lang.String androidDatabindingTextInfoNewsTitleVNewsTitle = null;
        android.view.View[] androidDatabindingImageViewInfoImagesVImageViews = null;
        android.graphics.drawable.Drawable mBackground = this.mBackground;
        boolean viewVisibilityViewVisibilityViewVISIBLE = false;
        int mVisibility = this.mVisibility;
        int androidVisibilityViewVisibility = 0;

        // 0x73 covers every bit that needs the view model (0x1, 0x2, 0x10, 0x20) plus full
        // refresh. Example: setBackground sets only 0x4, which fails this test and every later one
        // except 0x44, so the root's background is the only write.
        if ((dirtyFlags & 0x73L) != 0) {


            if ((dirtyFlags & 0x43L) != 0) {

                        if (viewModel != null) {
                            viewModelNewsData = viewModel.selectedIndex;
                        }
                        // Slot 1 is pointed at the current selectedIndex LiveData on each pass
                        // that touches it; passing null when there is no view model drops the
                        // previous observation.
                        updateLiveDataRegistration(1, viewModelNewsData);
                        if (viewModelNewsData != null) {
                            viewModelNewsData.getValue();
                        }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        androidDatabindingImageViewInfoImagesVImageViews = viewModel.getImageViews();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        androidDatabindingTextInfoNewsTitleVNewsTitle = viewModel.getNewsTitle();
                    }
            }
        }

        if ((dirtyFlags & 0x48L) != 0) {

            // Example: a visibility of View.GONE (8) is not VISIBLE, so 8 goes to
            // setIndicatorVisibility unchanged; only the VISIBLE value is remapped.
            viewVisibilityViewVisibilityViewVISIBLE = (mVisibility) == (android.view.View.VISIBLE);
            if((dirtyFlags & 0x48L) != 0) {
                if(viewVisibilityViewVisibilityViewVISIBLE) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // a value of 0 is passed on as 1
                androidVisibilityViewVisibility = ((viewVisibilityViewVisibilityViewVISIBLE) ? (1) : (mVisibility));
        }
        if ((dirtyFlags & 0x48L) != 0) {
            unnamed.ChatBindingAdapters.setIndicatorVisibility(this.indicatorNews, androidVisibilityViewVisibility);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // The background is set on the root LinearLayout rather than on any child view.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, mBackground);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // The pager receives the LiveData holder itself, not its current Integer value.
            unnamed.ChatBindingAdapters.bindNewsData(this.pager, viewModelNewsData);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // The images and the indicator are passed together, so both follow the same array;
            // with no view model that array is null.
            unnamed.ChatBindingAdapters.bindNewsImages(this.pager, androidDatabindingImageViewInfoImagesVImageViews, this.indicatorNews);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textNews, androidDatabindingTextInfoNewsTitleVNewsTitle);
        }
    }
    // dirty flag: one bit per binding that needs to be re-evaluated
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
