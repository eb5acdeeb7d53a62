/*
 * Abstract base for the dashboard header binding. It holds a ViewPager, an UnderlinePageIndicator
 * and a bindable DashboardHeaderViewModel field, which a subclass passes in or sets.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.syrorix.edu.parent.ui.dashboard.viewmodel.DashboardHeaderViewModel;

import com.syrorix.edu.im.ui.view.UnderlinePageIndicator;

public abstract class LayoutDashboardHeaderBinding extends ViewDataBinding {
    @NonNull
    public final UnderlinePageIndicator pageIndicator;

    @NonNull
    public final ViewPager viewPager;

    @Bindable
    public DashboardHeaderViewModel mViewModel;

    /**
     * The two views are stored as given, and the local field count tells the base class how many
     * observable slots the subclass will use.
     */
    public LayoutDashboardHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , UnderlinePageIndicator pageIndicator
        , ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pageIndicator = pageIndicator;
        this.viewPager = viewPager;
    }
}
