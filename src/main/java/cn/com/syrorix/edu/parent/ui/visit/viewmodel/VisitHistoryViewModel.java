/*
 * Backs the paged visit history list: the constructor starts a load from VisitRepository with a
 * new Paging. It maps each list of Visit objects the repository emits to VisitRecordItemViewModel
 * rows, with an empty image and text for when there are no records. The same Paging object is
 * reused, so onLoadMore sets the requested page and onRefresh resets it to page 1 before asking
 * the repository again, and the list keeps following the same live data. openApplyPage opens the
 * application form.
 */
package cn.com.syrorix.edu.parent.ui.visit.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Transformations;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.visit.VisitApplyFragment;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.LiveListViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.App;
import unnamed.Paging;
import unnamed.PagingResult;
import unnamed.Visit;
import unnamed.VisitRepository;

public class VisitHistoryViewModel extends LiveListViewModel implements SwipeRefreshLayout.OnRefreshListener {

    public Paging paging;

    public VisitHistoryViewModel(@NonNull Application application) {
        super(application);
        PagingResult<List<Visit>> visitHistory =
                App.INSTANCE.getRepository(VisitRepository.class).load(null, paging = new Paging());
        bindItems(297, R.layout.list_item_visit_record,
                Transformations.map(visitHistory.items, input -> {
                    List<VisitRecordItemViewModel> items = new ArrayList<>();
                    // A null list from the repository is shown as an empty list.
                    if (input == null) {
                        return items;
                    }
                    for (Visit visit : input) {
                        items.add(new VisitRecordItemViewModel(visit));
                    }
                    return items;
                })
                , visitHistory.status);
        setEmptyImage(R.drawable.icon_no_visit_record);
        setEmptyText(application.getString(R.string.label_no_visit_record));
        enableLoadMore();
    }

    @Override
    public void onLoadMore(int pageIndex) {
        paging.setPage(pageIndex);
        App.INSTANCE.getRepository(VisitRepository.class).load(null, paging);
    }

    @Override
    public void onRefresh() {
        paging.setPage(1);
        App.INSTANCE.getRepository(VisitRepository.class).load(null, paging);
    }

    public void openApplyPage() {
        Activity activity = (FragmentActivity) getActivity();
        if (activity != null) {
            PlaceholderActivity.start(activity, activity.getString(R.string.visit_apply), VisitApplyFragment.class, null);
        }
    }

}
