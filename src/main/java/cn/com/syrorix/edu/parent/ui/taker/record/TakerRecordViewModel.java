/*
 * Backs the pick-up and drop-off record screen for the current student. It fetches pass records
 * for the date range chosen on the calendar, turns them into sorted item view models for the list,
 * and exposes the student's name and photo for binding. Data flows from onRefresh through the
 * network call into records, and the mapping set up in the constructor turns each result into list
 * items. A reload starts from the profile observer installed in setLifecycleOwner, from
 * pull-to-refresh, or from a calendar change that moves the start date. dateRange and
 * recordRequest are shared by these paths, and each reload cancels the previous request.
 */
package cn.com.syrorix.edu.parent.ui.taker.record;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.databinding.FragmentTakerRecordBinding;
import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.ui.display.DisplayPagerViewActivity;
import com.necer.calendar.BaseCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.joda.time.LocalDate;

import unnamed.App;
import unnamed.ApiResult;
import retrofit2.Call;
import com.necer.enumeration.DateChangeBehavior;
import unnamed.DateUtils;
import unnamed.DensityUtil;
import com.necer.listener.OnCalendarChangedListener;
import unnamed.PassRecord;
import unnamed.StudentProfileSpec;

/**
 * 接送记录列表
 */
public class TakerRecordViewModel extends LiveListViewModel implements SimpleFragment.Callback, OnCalendarChangedListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onBindingReady and cleared in onCleared; scrollToToday reads it without a null check,
     * so it is usable only between those two calls.
     */
    public FragmentTakerRecordBinding binding;
    public LiveData<StudentProfile> studentProfile;
    /**
     * Raw API results; the mapping in the constructor rebuilds the list on each new value,
     * including the loading value that onRefresh sets first.
     */
    public MutableLiveData<ApiResult<List<PassRecord>>> records = new MutableLiveData<>();
    public String title;
    /**
     * Start and end date strings that onRefresh sends with " 00:00:00" appended; first set from
     * DateUtils.getDateRange(1, "-") and replaced on each calendar date change.
     */
    public String[] dateRange;
    /**
     * The call currently in flight, kept so that a new refresh or onCleared can cancel it.
     */
    public Call<IResponse<List<PassRecord>>> recordRequest;

    public TakerRecordViewModel(@NonNull Application application) {
        super(application);
        setLayoutType(LiveListViewModel.LayoutType.CUSTOM, null);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(application, android.R.color.transparent)));
        setEmptyText(application.getString(R.string.taker_record_msg_empty));
        // Its observer in setLifecycleOwner drives the first load and every reload after a student
        // change.
        studentProfile = App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent();
        // Maps each ApiResult to one whose data is the list of item view models, each bound
        // through BR.takerRecordItemVM.
        bindResourceItems(BR.takerRecordItemVM, R.layout.list_item_taker_record, Transformations.map(records, input -> {
            if (input.isSuccess()) {
                List<Object> list = new ArrayList<>();
                TakerRecordItemViewModel testItem = null;
                if (input.getData() != null) {
                    // Sorts the data list in place by pass time, ascending: negating compare(t2,
                    // t1) equals compare(t1, t2), so a record at 08:00 comes before one at 09:00,
                    // and records without a time come first as Long.MIN_VALUE.
                    Collections.sort(input.getData(), (o1, o2) -> {
                        Long t1 = o1.passTime != null ? o1.passTime.getTime() : Long.MIN_VALUE;
                        Long t2 = o2.passTime != null ? o2.passTime.getTime() : Long.MIN_VALUE;
                        return -Long.compare(t2, t1);
                    });
                    for (PassRecord record : input.getData()) {
                        testItem = new TakerRecordItemViewModel(getApplication(), record, studentProfile);
                        list.add(testItem);
                    }
                }
                // After the loop testItem holds the last item, which has the latest time; with no
                // data it stays null and nothing is notified.
                if (testItem != null) {
                    onTimeSelected(testItem.passTimeText);
                }
                return ApiResult.success(list);
            } else {
                // A result that is not a success keeps its state but carries no data.
                return ApiResult.from(input, null);
            }
        }));
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1: month index 2 is shown as 3.
        title = application.getString(R.string.year_month, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        dateRange = DateUtils.getDateRange(1, "-");
        setOnRefreshListener(this);
    }

    @Bindable
    public String getStudentName() {
        // Fills the cache lazily from the profile's current value; the profile observer clears the
        // cache so the next read picks up a new student.
        if (studentName == null) {
            loadStudentProfile();
        }
        return getApplication().getString(R.string.taker_record_title, studentName);
    }

    @Bindable
    public String getStudentPhotoUrl() {
        if (studentPhotoUrl == null) {
            loadStudentProfile();
        }
        return studentPhotoUrl;
    }

    public String studentName;
    public String studentPhotoUrl;

    @Bindable
    public String getTitle() {
        return title;
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    @Override
    public void onBindingReady(Bundle savedInstance, ViewDataBinding viewDataBinding) {
        if (viewDataBinding instanceof FragmentTakerRecordBinding) {
            binding = (FragmentTakerRecordBinding) viewDataBinding;
            binding.calendar.setOnCalendarChangedListener(this);
        }
    }

    @Override
    public void onMenuItemSelected(MenuItem menuItem) {

    }

    /**
     * Copies the name and photo URL from the profile's current value, and does nothing while the
     * profile has not loaded, leaving both null.
     */
    public final void loadStudentProfile() {
        // Once set, the cached name and photo are kept until a later profile emission clears
        // them.
        StudentProfile studentProfile = this.studentProfile.getValue();
        if (studentProfile != null) {
            studentName = studentProfile.getName();
            studentPhotoUrl = studentProfile.getPhotoUrl();
        }
    }

    @Override
    public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior calendarSelection) {
        // The calendar's month is used as given, unlike the constructor, which adds 1 to
        // Calendar's zero-based month.
        title = getApplication().getString(R.string.year_month, year, month);
        notifyPropertyChanged(BR.yearMonth);
        if (localDate != null) {
            // Builds the new range around the selected day, passing the month minus one along with
            // that day.
            String[] range = DateUtils.getDateRange(year, month - 1, localDate.getDayOfMonth(), 1, "-");
            // the range is always replaced, but only a new start date triggers a reload
            boolean changed = !TextUtils.equals(dateRange[0], range[0]);
            dateRange = range;
            if (changed) {
                onRefresh();
            }
        }
    }

    /**
     * Only raises a change notification for BR.firstTime; the time text passed in is not stored.
     */
    public void onTimeSelected(String timeSelected) {
        notifyPropertyChanged(BR.firstTime);
    }

    public void scrollToToday() {
        binding.calendar.toToday();
    }

    /**
     * One row of the list, built from a single PassRecord; every display value is computed in the
     * constructor and is final.
     */
    public static class TakerRecordItemViewModel extends ViewModelObservable {
        public final String displayName;
        public final Drawable avatar;
        public final String actionLabel;
        public final String passTimeText;
        public final String photoUrl;
        public final String phone;

        public TakerRecordItemViewModel(@NonNull Application application, PassRecord record, LiveData<StudentProfile> studentProfile) {
            super(application);
            if (TextUtils.isEmpty(record.relationship)) {
                displayName = record.name;
            } else {
                // Uses full-width parentheses, so name A with relationship B gives "A（B）".
                displayName = String.format("%s（%s）", record.name, record.relationship);
            }
            // Formatted as 24-hour HH:mm, for example 08:05, and null when the record has no pass
            // time.
            passTimeText = record.passTime != null ? String.valueOf(DateFormat.format("HH:mm", record.passTime)) : null;
            avatar = ContextCompat.getDrawable(application, R.drawable.avatar_default);
            if (TextUtils.equals(record.type, "out")) {
                actionLabel = "拍";
            } else if (TextUtils.equals(record.type, "in")) {
                actionLabel = "拍";
            } else {
                actionLabel = "拍";
            }
            photoUrl = record.photo;
            phone = record.phone;
        }

        public int getAvatarSize() {
            // Converts 2 dp to pixels for the display density of the current activity.
            return DensityUtil.dpToPx(getActivity(), 2.0F);
        }

        public void dial() {
            FragmentActivity activity = (FragmentActivity) getActivity();
            if (activity != null) {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                activity.startActivity(intent);
            }
        }

        public void showPhoto() {
            FragmentActivity activity = (FragmentActivity) getActivity();
            // Opens the photo viewer only when the record has a photo URL and the view model is
            // attached to an activity.
            if (photoUrl != null && activity != null) {
                DisplayPagerViewActivity.start(activity, Uri.parse(photoUrl), null);
            }
        }
    }


    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each profile emission clears the cached name and photo so the getters reload them,
        // notifies the bound header properties, and reloads records for the new student.
        studentProfile.observe(lifecycleOwner, v -> {
            studentName = null;
            studentPhotoUrl = null;
            notifyPropertyChanged(BR.showChildInfo);
            notifyPropertyChanged(BR.childName);
            notifyPropertyChanged(BR.childPhotoUrl);
            onRefresh();
        });
    }

    @Override
    public void onCleared() {
        binding = null;
        // Cancels any request still in flight so that its callback does not write into records
        // after clearing.
        if (recordRequest != null) {
            recordRequest.cancel();
            recordRequest = null;
        }
        super.onCleared();
    }

    @Override
    public void onRefresh() {
        // Without a profile nothing loads; the profile observer calls this again once a profile
        // arrives.
        StudentProfile profile = studentProfile.getValue();
        if (profile != null) {
            if (recordRequest != null) {
                recordRequest.cancel();
            }
            // Publishes a loading state first, so the list shows progress until the callback
            // delivers the result.
            records.setValue(ApiResult.loading(null));
            // Each bound gets " 00:00:00" appended, so the request spans from midnight of the
            // start date to midnight of the end date.
            recordRequest = App.INSTANCE.getApi().getPasses(profile.getId(), profile.getSchoolId(), dateRange[0] + " 00:00:00", dateRange[1] + " 00:00:00");

            new ICallback<List<PassRecord>>() {

                @Override
                public void onCallback(ApiResult<List<PassRecord>> result) {
                    records.setValue(result);
                    // Every callback result is published, but setRefreshState(-1) is called only
                    // once the result reports that it is finished.
                    if (result.isFinished()) {
                        setRefreshState(-1);
                    }
                }
            }.executeByCall(recordRequest);
        }
    }
}
