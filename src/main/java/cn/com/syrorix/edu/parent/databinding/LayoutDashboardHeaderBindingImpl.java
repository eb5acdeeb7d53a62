/*
 * Binds a dashboard header to a DashboardHeaderViewModel. The header has a view pager with an
 * underline page indicator, a header image that reflects a loading state, and an included news
 * card driven by the model's school-news sub-model. Setters and observable callbacks only OR bits
 * into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * the lock and pushes only the affected values to the views. The included news-card binding is
 * invalidated, given the lifecycle owner and executed together with this one, so both update in
 * the same pass.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;

import com.syrorix.edu.im.databinding.LayoutNewsCardBinding;

import unnamed.ChatBindingAdapters;

public class LayoutDashboardHeaderBindingImpl extends LayoutDashboardHeaderBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The five slots match the count given to mapBindings; the include under root index 0 puts
        // the news card's binding into slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_news_card"},
            new int[] {3},
            new int[] {cn.com.syrorix.edu.parent.R.layout.layout_news_card});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the indicator is looked up by id, so mapBindings stores it in slot 4; the other
        // views are found by their binding tags.
        sViewsWithIds.put(R.id.indicator, 4);
    }
    @Nullable
    public final LayoutNewsCardBinding newsCardBinding;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.ImageView headerImage;

    public LayoutDashboardHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LayoutDashboardHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed objects, matching slots 0 (school news) and 1 (header
        // model) in onFieldChange; the indicator and pager come from slots 4 and 1.
        super(bindingComponent, root, 2
            , (com.syrorix.edu.im.ui.view.UnderlinePageIndicator) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.newsCardBinding = (com.syrorix.edu.im.databinding.LayoutNewsCardBinding) bindings[3];
        // Registering the included binding lets this binding run the card's pending bindings and
        // pass the lifecycle owner on to it.
        setContainedBinding(this.newsCardBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The binding tags were only needed by mapBindings to find the views, so they are cleared
        // afterwards.
        this.rootLayout.setTag(null);
        this.headerImage = (android.widget.ImageView) bindings[2];
        this.headerImage.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // This runs last, so the first pass binds every value after all view fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x8 alone lies inside every mask used in
                // executeBindings (0xf, 0xb, 0xa, 0xe), so every value is rebound.
                mDirtyFlags = 0x8L;
        }
        newsCardBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included card also counts as pending for the header.
        if (newsCardBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only dashboardVM is accepted; any other id returns false so the caller knows the
        // variable does not belong to this layout.
        if (BR.dashboardVM == variableId) {
            setViewModel((cn.com.syrorix.edu.parent.ui.dashboard.viewmodel.DashboardHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.parent.ui.dashboard.viewmodel.DashboardHeaderViewModel ViewModel) {
        // Slot 1 moves observation from the previous model to the new one, so its _all and loading
        // notifications reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in masks 0xb, 0xa and 0xe, so a new model refreshes the news card, the pager
            // adapter and the loading state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dashboardVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        newsCardBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSchoolNews((com.syrorix.edu.im.ui.SchoolNewsViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((cn.com.syrorix.edu.parent.ui.dashboard.viewmodel.DashboardHeaderViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * 0x1 is only inside mask 0xb, so a change of the school-news model only re-sets the news
     * card's model.
     */
    public final boolean onChangeViewModelSchoolNews(com.syrorix.edu.im.ui.SchoolNewsViewModel ViewModelSchoolNews, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(cn.com.syrorix.edu.parent.ui.dashboard.viewmodel.DashboardHeaderViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.loading) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock, so a change arriving during the pass sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelHeaderLoading = false;
        cn.com.syrorix.edu.parent.ui.dashboard.viewmodel.DashboardHeaderViewModel viewModel = mViewModel;
        androidx.fragment.app.FragmentPagerAdapter viewModelPagerAdapter = null;
        com.syrorix.edu.im.ui.SchoolNewsViewModel viewModelSchoolNews = null;

        // Example: if only loading changed, dirty is 0x4; 0x4&0xb and 0x4&0xa are 0, 0x4&0xe is
        // not, so only isLoading is read and only setLoading runs.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                // read viewModel.schoolNews
                viewModelSchoolNews = ((viewModel) != null) ? viewModel.schoolNewsViewModel : null;
                // Re-registering slot 0 on every pass keeps observation on whichever school-news
                // model is current; a null model ends that observation.
                updateRegistration(0, viewModelSchoolNews);
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (viewModel != null) {
                    // read viewModel.pagerAdapter
                    viewModelPagerAdapter = viewModel.getPagerAdapter();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.headerLoading
                    viewModelHeaderLoading = viewModel.isLoading();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.newsCardBinding.setViewModel(viewModelSchoolNews);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ChatBindingAdapters.setLoading(this.headerImage, viewModelHeaderLoading);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ChatBindingAdapters.setPagerAdapter(this.viewPager, viewModelPagerAdapter, this.pageIndicator);
        }
        // Runs the card's own pending bindings, including the model set above, in this same pass.
        executeBindingsOn(newsCardBinding);
    }
    // dirty flags: 0x1 school news, 0x2 view model, 0x4 header loading, 0x8 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
