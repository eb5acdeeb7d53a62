/*
 * Shows the dashboard feed with pull-to-refresh and no load-more. The first resume loads the list
 * after 300 ms. Later changes of the current student, and pull-to-refresh, reload it from the top.
 * The load state observer stops the refresh animation and shows errors. A forever observer scrolls
 * the list by the offset the comment screen publishes.
 */
package cn.com.syrorix.edu.parent.ui.dashboard;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.databinding.FragmentDashboardRecycleBinding;
import cn.com.syrorix.edu.parent.ui.BaseFragment;
import cn.com.syrorix.edu.parent.ui.updating.viewmodel.UpdatingViewModel;

import unnamed.App;
import unnamed.BindingAdapters;
import unnamed.CountRepository;
import unnamed.FragmentBinder;
import unnamed.StudentProfileSpec;

public class DashboardRecycleFragment extends BaseFragment {

    public UpdatingViewModel viewModel; //初始化在onCreateContentView中
    public FragmentDashboardRecycleBinding binding;

    /**
     * Set on the first onResume; it keeps student changes from reloading before then. lastLoadTime
     * is the time of that first load.
     */
    public boolean initialized;
    public long lastLoadTime;


    public UpdatingViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Null is skipped because the comment screen resets the offset to null when it closes.
     */
    public Observer<Integer> scrollObserver = integer -> {
        if (integer != null) {
            binding.recyclerView.smoothScrollBy(0, integer);
        }
    };

    @Nullable
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBinder.bind(this, inflater.inflate(R.layout.fragment_dashboard_recycle, container, false), 278, UpdatingViewModel.class, viewModel -> this.viewModel = viewModel);
        binding.refreshLayout.setEnableLoadMore(false);
        viewModel.getLoadState().observe(this, loadState -> {
            if (loadState == null || !loadState.isFinished()) {
                return;
            }
            BindingAdapters.setSmartRefreshing(binding.refreshLayout, -1);
            binding.refreshLayout.finishLoadMore();
            if (!loadState.isSuccess()) {
                loadState.showError();
            }
        });
        App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().observe(this, studentProfileResource -> {
            if (initialized) {
                // A student change within one second of the first load passes loadNew false (at
                // 600 ms, for example), so the view model reloads without autoRefresh.
                refreshList(true, App.INSTANCE.now() - lastLoadTime > 1000);
            }
        });
        // observeForever ignores the lifecycle, so the observer is removed by hand in
        // onDestroyView.
        DashboardCommentActivity.offsetLiveData.observeForever(scrollObserver);
        return binding.getRoot();
    }

    public Handler handler = new Handler();

    @Override
    public void onResume() {
        super.onResume();
        if (!initialized) {
            handler.postDelayed(() -> {
                refreshList(false, false);
            }, 300);
            lastLoadTime = App.INSTANCE.now();
        }
        initialized = true;
        CountRepository.INSTANCE.refreshCounts(false);
    }

    @Override
    public void onDestroyView() {
        DashboardCommentActivity.offsetLiveData.removeObserver(scrollObserver);
        super.onDestroyView();
    }

    /**
     * reloadFirstPage scrolls back to the top first. The direct onRefresh call is skipped only
     * when loadNew is true and autoRefresh returns true.
     */
    public final void refreshList(boolean reloadFirstPage, boolean loadNew) {
        if (reloadFirstPage) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
            if (linearLayoutManager != null) {
                if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
                    linearLayoutManager.scrollToPositionWithOffset(0, 0);
                }
            }
        }
        if (!loadNew || !binding.refreshLayout.autoRefresh()) {
            binding.getViewModel().onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        refreshList(true, true);
    }
}
