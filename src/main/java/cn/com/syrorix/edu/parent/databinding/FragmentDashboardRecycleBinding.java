/*
 * Declares the dashboard list screen's binding: a frame layout with a pull-to-refresh container, a
 * recycler view and a text view, plus the bindable updating view model. Subclasses pass the four
 * views to the constructor, which only stores them, and set mViewModel, which getViewModel reads
 * back.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.syrorix.edu.parent.ui.updating.viewmodel.UpdatingViewModel;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentDashboardRecycleBinding extends ViewDataBinding {
    @NonNull
        public final FrameLayout frameLayout;
    @NonNull
        public final SmartRefreshLayout refreshLayout;
    @NonNull
        public final RecyclerView recyclerView;
    @NonNull
        public final TextView textView;
    @Bindable
        public UpdatingViewModel mViewModel;

    public FragmentDashboardRecycleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameLayout
        , SmartRefreshLayout refreshLayout
        , RecyclerView recyclerView
        , TextView textView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
    /**
     * Returns null until a view model has been set.
     */
    @Nullable
    public UpdatingViewModel getViewModel() {
        return mViewModel;
    }
}
