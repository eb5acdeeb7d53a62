/*
 * Loads the current student's leave records page by page into a LiveData list of row view models.
 * The constructor binds that LiveData to the list layout, registers itself for pull-to-refresh,
 * enables load-more, captures the current student once and immediately loads page 1. Refresh
 * always reloads page 1, while load-more requests the page it is given. Both go through
 * loadLeaves, whose callback replaces the list, appends to it, or marks it as having no more
 * pages.
 */
package cn.com.syrorix.edu.parent.ui.leave.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.leave.LeaveCreateCalendarFragment;
import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.LiveListViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.App;
import unnamed.LeaveRecord;
import unnamed.StudentProfileSpec;

public class LeaveListViewModel extends LiveListViewModel implements SwipeRefreshLayout.OnRefreshListener {

    public MutableLiveData<ApiResult<List<LeaveItemViewModel>>> leaveLiveData;
    /**
     * Captured once in the constructor. If no student is current at that moment, loadLeaves does
     * nothing for the life of this instance.
     */
    public StudentProfile student;

    public LeaveListViewModel(@NonNull Application application) {
        super(application);
        leaveLiveData = new MutableLiveData<>();
        bindResourceItems(BR.leaveItemVM, R.layout.list_item_leave, leaveLiveData);
        setOnRefreshListener(this);
        enableLoadMore();
        student = App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue();
        onRefresh();
    }

    public final void loadLeaves(final int page) {
        if (student != null) {
            // The loading state carries the rows already shown, so the list keeps its contents
            // while the request is in flight.
            leaveLiveData.setValue(ApiResult.loading(leaveLiveData.getValue() != null ? leaveLiveData.getValue().getData() : null));
            // Requests 20 records per page. The same 20 is the threshold used in the callback to
            // decide whether more pages may follow.
            App.INSTANCE.getApi().getMyLeaves(student.getId(), null, null, page, 20).enqueue(
                    new ICallback<List<LeaveRecord>>() {
                        @Override
                        public void onCallback(ApiResult<List<LeaveRecord>> result) {
                            List<LeaveItemViewModel> viewModels = null;
                            if (result.isFinished()) {
                                // Any finished result, whether it succeeded or not, ends the
                                // refresh indicator.
                                setRefreshState(-1);
                                if (result.isSuccess()) {
                                    List<LeaveRecord> leaveRecords = result.getData();
                                    viewModels = new ArrayList<>();
                                    if (leaveRecords != null) {
                                        for (LeaveRecord leaveRecord : leaveRecords) {
                                            viewModels.add(new LeaveItemViewModel(getApplication(), leaveRecord));
                                        }
                                    }
                                }
                            }

                            // Page 1 or below always replaces the list and never reports no-more.
                            // A null viewModels means the result failed or is unfinished, so
                            // nothing is merged.
                            boolean mightHasMore = page <= 1 || viewModels == null;

                            if (!mightHasMore) {
                                // A full page suggests more may exist. For example, 13 rows on
                                // page 3 ends paging. The new rows go after the rows already held.
                                mightHasMore = viewModels.size() >= 20;
                                ApiResult<List<LeaveItemViewModel>> old = leaveLiveData.getValue();
                                if (old != null && old.getData() != null) {
                                    viewModels.addAll(0, old.getData());
                                }
                            }

                            if (mightHasMore) {
                                // For a failed or unfinished result, the rows already shown are
                                // reused, and the status comes from result.
                                if (viewModels == null && leaveLiveData.getValue() != null) {
                                    viewModels = leaveLiveData.getValue().getData();
                                }
                                leaveLiveData.setValue(ApiResult.from(result, viewModels));
                            } else {
                                // noMore still carries the merged list, so a short last page is
                                // displayed along with the earlier rows.
                                leaveLiveData.setValue(ApiResult.noMore(viewModels));
                            }
                        }
                    }
            );
        }
    }


    // 加载更多
    @Override
    public void onLoadMore(int page) {
        loadLeaves(page);
    }

    // 刷新
    @Override
    public void onRefresh() {
        loadLeaves(1);
    }

    public void openCreate() {
        PlaceholderActivity.start(getContext(), getApplication().getString(R.string.leave), LeaveCreateCalendarFragment.class);
    }
}
