/*
 * Holds the updating feed list: a LiveData list that starts with the dashboard header model, shown
 * with the list_item_updating layout, and a LoadState LiveData that drives both the list and the
 * header. Pull-to-refresh and load-more both go through loadItems, which uses the current student
 * and the loading state to keep, cancel or start a load. On an initial load it cuts the list back
 * to the header and resets the date range. Row models find this object through the host activity
 * and remove their own entry from itemsLiveData when their post is deleted.
 */
package cn.com.syrorix.edu.parent.ui.updating.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.dashboard.viewmodel.DashboardHeaderViewModel;
import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;

import com.syrorix.databindingtools.LiveListViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.App;
import retrofit2.Call;
import unnamed.DateRange;
import unnamed.LoadState;
import unnamed.LoadStatus;
import unnamed.StudentProfileSpec;

/**
 * Registers itself as the refresh listener in the constructor, so a swipe refresh calls onRefresh.
 */
public class UpdatingViewModel extends LiveListViewModel implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Cancelled by loadItems when the student changes while a load is in progress.
     */
    public Call<IResponse<DateRange>> pendingRequest;
    /**
     * Null selects the default window in getDateRange; every initial load resets it to null.
     */
    public DateRange currentRange;
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public MutableLiveData<List<Object>> itemsLiveData = new MutableLiveData<>();
    public MutableLiveData<LoadState> loadState = new MutableLiveData<>();
    public DashboardHeaderViewModel headerViewModel;
    public Calendar calendar = Calendar.getInstance();
    /**
     * Id of the student the last load ran for; loadItems compares it with the current student to
     * detect a switch.
     */
    public String lastStudentId;

    public UpdatingViewModel(@NonNull Application application) {
        super(application);

        Comparator<UpdatingItemViewModel> comparator = (o1, o2) -> -Long.compare(o1.getCreateTime(), o2.getCreateTime());
        headerViewModel = new DashboardHeaderViewModel(application);
        // A mutable ArrayList is needed because loadItems later clears this same list and adds to
        // it.
        itemsLiveData.setValue(new ArrayList<>(Collections.singletonList(headerViewModel)));
        bindItems(277, R.layout.list_item_updating, itemsLiveData, loadState);
        setEmptyText(application.getString(R.string.updating_empty));
        setEmptyImage(R.drawable.img_empty_updating);
        enableLoadMore();
        setLayoutType(LiveListViewModel.LayoutType.CUSTOM, null);

        setOnRefreshListener(this);
    }

    public MutableLiveData<LoadState> getLoadState() {
        return loadState;
    }

    // Without a known range: from today 00:00 to three days later
    public final String[] getDateRange() {
        // Calendar.MONTH is zero-based, hence the +1; adding days to DAY_OF_YEAR rolls over month
        // and year, so the 30th of a 31-day month ends on the 2nd of the next month.
        String[] times = new String[2];
        if (currentRange == null) {
            // The shared calendar field is reset to the current time on each call before it is
            // shifted.
            calendar.setTime(new Date(App.INSTANCE.now()));
            times[0] = String.format(Locale.getDefault(), "%04d-%02d-%02d 00:00:00", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
            calendar.add(Calendar.DAY_OF_YEAR,  3);
            times[1] = String.format(Locale.getDefault(), "%04d-%02d-%02d 00:00:00", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        } else {
            times[0] = timeFormat.format(currentRange.startTime);
            times[1] = timeFormat.format(currentRange.endTime);
        }
        return times;
    }

    public final void loadItems(boolean initLoad) {

        StudentProfile currentStudent = App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue();
        LoadState state = loadState.getValue();
        // During a load, the same student returns early and keeps the running request; a different
        // student cancels it and reloads. When no load is running, the state first becomes
        // loading.
        if (state != null && state.status == LoadStatus.LOADING) {
            if (!TextUtils.equals(lastStudentId, (currentStudent != null) ? currentStudent.getId() : null)) {//同一学生时保留正在进行的请求
                if (pendingRequest != null) {
                    pendingRequest.cancel();
                }
            } else {
                return;
            }
        } else {
            loadState.setValue(LoadState.loading());
        }
        if (initLoad) {
            // The existing list object is reused when present, so observers that hold it see the
            // cleared contents with only the header.
            List<Object> items = itemsLiveData.getValue();
            if (items == null) {
                items = new ArrayList<>();
            } else {
                items.clear();
            }
            items.add(headerViewModel);
            itemsLiveData.setValue(items);
            currentRange = null;
        }
        // The state ends as completed whether or not a student is selected; only a present student
        // updates lastStudentId.
        if (currentStudent != null) {
            getDateRange();
            lastStudentId = currentStudent.getId();
            loadState.setValue(LoadState.completed());

        } else {
            loadState.setValue(LoadState.completed());
        }

    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards every non-null load status to the header so its loading indicator follows the
        // list.
        loadState.observe(lifecycleOwner, state -> {
            if (state != null) {
                headerViewModel.onLoadingStateChanged(state.status);
            }
        });
    }

    @Override
    public void setExtraData(Object token) {
        super.setExtraData(token);
    }

    @Override
    public int getPageSize() {
        return 10;
    }

    @Override
    public void onLoadMore() {
        LoadState state = loadState.getValue();
        // Load-more is ignored once the state reports FINISH, and loadItems(false) keeps the
        // current items and date range.
        if (state != null && state.status != LoadStatus.FINISH) {
            loadItems(false);
        }

    }

    @Override
    public void onRefresh() {
        // Reloads the list from the header down, then triggers the header's own refresh with a
        // null value.
        loadItems(true);
        headerViewModel.refreshObserver.onChanged(null);
    }

    public DashboardHeaderViewModel getHeaderViewModel() {
        return headerViewModel;
    }

    public MutableLiveData<List<Object>> getItemsLiveData() {
        return itemsLiveData;
    }
}
