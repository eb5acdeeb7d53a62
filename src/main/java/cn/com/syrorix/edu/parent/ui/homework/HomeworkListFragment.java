/*
 * Lists a student's homework, one page at a time, filtered as "completed" or "pending" by the
 * extra_type argument. The fragment binds HomeworkListViewModel and gives it refreshSignal, which
 * each OK response fills with the total count. loadPage posts a loading state that keeps the old
 * items, then requests 20 items for the page. Each Homework is wrapped in a HomeworkItemViewModel,
 * and later pages are appended after the items already loaded. Swipe refresh loads page 1,
 * load-more loads the page it is given, and RESULT_OK from a started activity refreshes.
 */
package cn.com.syrorix.edu.parent.ui.homework;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.BaseFragment;
import cn.com.syrorix.edu.parent.ui.homework.viewmodel.HomeworkItemViewModel;
import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;

import com.syrorix.databindingtools.LiveListViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.App;
import unnamed.FragmentBinder;
import unnamed.Homework;
import unnamed.OnModelReadyListener;
import unnamed.StudentProfileSpec;

public class HomeworkListFragment extends BaseFragment {
    public HomeworkListViewModel viewModel;
    /**
     * Despite its name, this field receives the total count written in dispatchResponse.
     */
    public MutableLiveData<Integer> refreshSignal = new MutableLiveData<>();

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentBinder.bind(HomeworkListFragment.this, inflater.inflate(R.layout.layout_list_live_binding_swipe_smart,container,false), 162, HomeworkListViewModel.class, new OnModelReadyListener<HomeworkListViewModel>() {
            @Override
            public void onModelReady(HomeworkListViewModel model) {
                viewModel = model;
                final Bundle args = getArguments();
                // Missing arguments or a false flag select "pending".
                model.setFilter(args != null && args.getBoolean("extra_type") ? "completed" : "pending",refreshSignal);
            }
        }).getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            // This depends on onModelReady having already set viewModel.
            viewModel.onRefresh();
        }
    }

    public MutableLiveData<Integer> getRefreshSignal() {
        return refreshSignal;
    }

    public static class HomeworkListViewModel extends LiveListViewModel implements SwipeRefreshLayout.OnRefreshListener {
        public MutableLiveData<ApiResult<List<HomeworkItemViewModel>>> itemsLiveData;
        public StudentProfile studentProfile;
        public String status;
        public MutableLiveData<Integer> totalLiveData;
        public HomeworkListViewModel(@NonNull Application application) {
            super(application);
            // itemsLiveData is assigned inside the call, so it exists before bindResourceItems
            // stores it.
            bindResourceItems(BR.homeworkItemVM, R.layout.list_item_homework,itemsLiveData = new MutableLiveData<>());
            setOnRefreshListener(this);
            // The current student is read once, at construction. Later changes are not followed,
            // and if it is null, setFilter skips the load.
            studentProfile = App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue();
        }

        public final void loadPage(final int page) {
            // The previous items stay visible during loading. On the first load there are none, so
            // the data is null.
            itemsLiveData.setValue(ApiResult.loading(itemsLiveData.getValue() != null ? itemsLiveData.getValue().getData() : null));
            new ICallback<List<Homework>>(){
                @Override
                public boolean dispatchResponse(IResponse<List<Homework>> response) {
                    // The total is written only for OK responses, before the default dispatch
                    // continues.
                    if (response != null && response.isOk()) {
                        totalLiveData.setValue(response.total);
                    }
                    return super.dispatchResponse(response);
                }

                @Override
                public void onCallback(ApiResult<List<Homework>> response) {
                    // list stays null unless the request finished successfully. A pending or
                    // failed first page therefore carries no items; later pages keep the loaded ones.
                    List<HomeworkItemViewModel> list = null;
                    if (response.isFinished()) {
                        // This runs for both successful and failed finished requests.
                        setRefreshState(-1);
                        if (response.isSuccess()) {
                            list = new ArrayList<>();
                            final List<Homework> homeworks = response.getData();
                            if (homeworks != null) {
                                for (Homework homework : homeworks) {
                                    list.add(new HomeworkItemViewModel(getApplication(),homework));
                                }
                            }
                        }
                    }
                    // Later pages are appended to the items already loaded
                    if (page > 1) {
                        ApiResult<List<HomeworkItemViewModel>> value = itemsLiveData.getValue();
                        if (value != null && value.getData() != null) {
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // Old items are placed first. For example, 20 loaded items plus 20
                            // from page 2 give 40. If page 2 fails, the 20 old items remain.
                            list.addAll(0,value.getData());
                        }
                    }

                    // The response's status is paired with the merged list.
                    itemsLiveData.setValue(ApiResult.from(response,list));
                }
            }.executeByCall(App.INSTANCE.getApi().getHomeworkList(null,null,null,studentProfile.getId(),status,page,20));
        }

        public void setFilter(String status, MutableLiveData<Integer> totalLiveData) {
            this.status = status;
            this.totalLiveData = totalLiveData;
            if (studentProfile != null) {
                // Loading happens only if a student existed at construction. totalLiveData is set
                // just above, so it is ready before any response arrives.
                onRefresh();
            }
        }

        @Override
        public void onLoadMore(int i) {
            // The page number from the base class is passed straight through.
            loadPage(i);
        }

        @Override
        public void onRefresh() {
            loadPage(1);
        }
    }
}
