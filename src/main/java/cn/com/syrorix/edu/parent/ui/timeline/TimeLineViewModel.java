/*
 * Shows a student's capture records for a date range picked on a calendar, newest first, and lets
 * a parent open each capture or its spot on the school map. Each API result for the current
 * student goes into timelineData, which the constructor maps into a list of item view models for
 * binding. Calendar selections change dateRange and refresh when the start day moves;
 * swipe-to-refresh and each new profile value also refresh. Item view models share the parent's
 * profile LiveData and read it at click time. A school map URL is downloaded to a local file
 * before the map screen opens.
 */
package cn.com.syrorix.edu.parent.ui.timeline;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;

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
import cn.com.syrorix.edu.parent.databinding.FragmentTimeLineBinding;
import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.ui.display.DisplayPagerViewActivity;
import com.necer.calendar.BaseCalendar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.LocalDate;

import unnamed.ApiCallTask;
import com.necer.enumeration.DateChangeBehavior;
import retrofit2.Response;
import unnamed.DensityUtil;
import unnamed.LoadingDialog;
import okhttp3.ResponseBody;
import com.necer.listener.OnCalendarChangedListener;
import unnamed.ApiResult;
import unnamed.App;
import okio.BufferedSink;
import retrofit2.Call;
import unnamed.FileUtils;
import retrofit2.Callback;
import unnamed.DateUtils;
import unnamed.ToastUtil;
import okio.Okio;
import unnamed.CaptureRecord;
import unnamed.StudentProfileSpec;

public class TimeLineViewModel extends LiveListViewModel implements SimpleFragment.Callback, OnCalendarChangedListener, SwipeRefreshLayout.OnRefreshListener {
    public FragmentTimeLineBinding fragmentTimeLineBinding;
    public String yearMonthTitle;
    public String selectedTitle;
    public String studentName;
    public String studentPhotoUrl;
    public LiveData<StudentProfile> profileLiveData;
    /**
     * The request now in flight. onRefresh cancels it before starting another, and onCleared
     * cancels it, so only the newest range's request stays live.
     */
    public Call<IResponse<List<CaptureRecord>>> pendingCall;
    /**
     * Raw results before mapping: onRefresh sets a loading value, then whatever the callback
     * delivers.
     */
    public MutableLiveData<ApiResult<List<CaptureRecord>>> timelineData = new MutableLiveData<>();
    /**
     * Two entries: start at index 0 and end at index 1. onRefresh appends " 00:00:00" to each, and
     * onCalendarChange compares only the start.
     */
    public String[] dateRange;
    /**
     * Restored from the saved "extra_type" key in onBindingReady and true by default.
     */
    public boolean __list_display_state = true;

    public TimeLineViewModel(@NonNull Application application) {
        super(application);

        setLayoutType(LiveListViewModel.LayoutType.CUSTOM, null);
        setDivider(new ColorDrawable(ContextCompat.getColor(application, android.R.color.transparent)));
        setEmptyText(application.getString(R.string.time_line_msg_empty));

        // Fetched once here and handed to every item view model, so all items see the same
        // student.
        profileLiveData = App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent();

        bindResourceItems(BR.timeLineVM, R.layout.list_item_time_line,
                Transformations.map(timelineData, apiResult -> {
                    if (apiResult.isSuccess()) {
                        List<TimeLineItemViewModel> timeLineItemViewModels = new ArrayList<>();
                        TimeLineItemViewModel last = null;
                        if (apiResult.getData() != null) {
                            // Sorts the fetched list in place, newest first. A null capture date
                            // counts as Long.MIN_VALUE and sinks to the end: 10:00, null, 09:00
                            // becomes 10:00, 09:00, null.
                            Collections.sort(apiResult.getData(), (o1, o2) -> {
                                long got1 = o1.captureDate != null ? o1.captureDate.getTime() : Long.MIN_VALUE;
                                long got2 = o2.captureDate != null ? o2.captureDate.getTime() : Long.MIN_VALUE;
                                return Long.compare(got2, got1);
                            });
                            for (CaptureRecord timelineItem : apiResult.getData()) {
                                // After the loop, last holds the final item, which is the oldest
                                // record or one with no date.
                                timeLineItemViewModels.add(last = new TimeLineItemViewModel(getApplication(), timelineItem, profileLiveData));
                            }
                        }
                        // An empty or null data list leaves last null, so the selected title keeps
                        // its previous value.
                        if (last != null) {
                            // 自动初始化selectTitle, 以最后一个item时间为准
                            setSelectedTitle(last.captureTime);
                        }
                        return ApiResult.success(timeLineItemViewModels);
                    }
                    return ApiResult.from(apiResult, null);
                }));
        // The default range until the calendar reports a selection. The profile observer can
        // trigger onRefresh before that happens.
        dateRange = DateUtils.getDateRange(1, "-");

        // Pull-to-refresh then calls this class's onRefresh.
        setOnRefreshListener(this);
    }

    @Bindable
    public String getStudentNameLabel() {
        // Name and photo stay null until the profile arrives. The profile observer re-notifies
        // these properties so the lookup runs again.
        if (studentName == null) {
            // If the profile has not arrived, studentName stays null and the string is formatted
            // with null. The next read retries.
            loadStudentProfile();
        }
        return getApplication().getString(R.string.time_line_title, studentName);
    }

    @Bindable
    public String getStudentPhotoUrl() {
        if (studentPhotoUrl == null) {
            loadStudentProfile();
        }
        return studentPhotoUrl;
    }

    @Bindable
    public String getYearMonthTitle() {
        return yearMonthTitle;
    }

    @Bindable
    public String getSelectedTitle() {
        return selectedTitle;
    }

    /**
     * Copies the name and photo from the profile's current value. With no value yet, both fields
     * stay null and the getters try again on their next read.
     */
    public final void loadStudentProfile() {
        StudentProfile studentProfile = profileLiveData.getValue();
        if (studentProfile != null) {
            studentName = studentProfile.getName();
            studentPhotoUrl = studentProfile.getPhotoUrl();
        }
    }

    @Bindable
    public boolean isListVisible() {
        // Reading the label also triggers loadStudentProfile while the name is still null.
        return __list_display_state && getStudentNameLabel() != null;
    }

    public void setSelectedTitle(String title) {
        this.selectedTitle = title;
        notifyPropertyChanged(BR.firstTime);
    }

    public void setShowAsList(boolean showAsList) {
        // Only stores the flag. onBindingReady calls this with the saved state.
        this.__list_display_state = showAsList;
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    @Override
    public void onMenuItemSelected(MenuItem menuItem) {

    }

    @Override
    public void onBindingReady(Bundle savedInstanceState, ViewDataBinding binding) {
        // Without saved state, the flag keeps its current value.
        if (savedInstanceState != null) {
            setShowAsList(savedInstanceState.getBoolean("extra_type", true));
        }
        if (binding instanceof FragmentTimeLineBinding) {
            // Kept so scrollToToday can reach the calendar. This reference is null before binding
            // and after onCleared.
            fragmentTimeLineBinding = (FragmentTimeLineBinding) binding;

            fragmentTimeLineBinding.calendar.setOnCalendarChangedListener(this);
        }
    }

    /**
     * Requires onBindingReady to have stored a FragmentTimeLineBinding first.
     */
    public void scrollToToday() {
        fragmentTimeLineBinding.calendar.toToday();
    }

    @Override
    public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior calendarSelection) {
        // The month title updates on every calendar change, even when no day is given.
        yearMonthTitle = getApplication().getString(R.string.year_month, year, month);
        notifyPropertyChanged(BR.yearMonth);

        if (localDate != null) {
            // Builds a range around the selected day. Only a change in the start entry triggers a
            // refresh. For example, picking another day whose computed start equals the current
            // start stores the new range but sends no request.
            String[] range = DateUtils.getDateRange(year, month - 1, localDate.getDayOfMonth(), 1, "-");
            // 范围总是更新, 起始日期变化时才刷新
            boolean changed = TextUtils.equals(dateRange[0], range[0]) == false;
            dateRange = range;
            if (changed) {
                onRefresh();
            }
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // On each profile value, the cached name and photo are cleared so the getters reload them
        // on the next read. The timeline is then fetched again for that student.
        profileLiveData.observe(lifecycleOwner, studentProfile -> {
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
        // Cancelling the outstanding request stops an older request from staying live after the
        // view model is gone.
        fragmentTimeLineBinding = null;
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
        super.onCleared();
    }

    @Override
    public void onRefresh() {
        StudentProfile studentProfile = profileLiveData.getValue();
        // With no profile yet, nothing is requested and timelineData keeps its previous value.
        if (studentProfile != null) {
            if (pendingCall != null) {
                pendingCall.cancel();
            }

            // Sets loading before the call is made, so the mapped list shows the loading state
            // right away.
            timelineData.setValue(ApiResult.loading(null));
            pendingCall = App.INSTANCE.getApi().getTracks(studentProfile.getId(), dateRange[0] + " 00:00:00", dateRange[1] + " 00:00:00");
            new ICallback<List<CaptureRecord>>() {
                @Override
                public void onCallback(ApiResult<List<CaptureRecord>> apiResult) {
                    // Every result is stored, including errors, so the list can show the failure.
                    // The refresh state is set to -1 only on error.
                    timelineData.setValue(apiResult);
                    if (apiResult.isError()) {
                        setRefreshState(-1);
                    }
                }
            }.executeByCall(pendingCall);
        }
    }

    /**
     * Wraps one capture record for a list row. Name, time and image URL are copied once when the
     * item is built.
     */
    public static class TimeLineItemViewModel extends ViewModelObservable {
        public CaptureRecord timelineItem;

        public final String cameraName;
        public final String captureTime;
        public final String imageUrl;
        public LiveData<StudentProfile> profileSource;

        public TimeLineItemViewModel(@NonNull Application application, CaptureRecord captureRecord, LiveData<StudentProfile> profileSource) {
            super(application);
            timelineItem = captureRecord;
            cameraName = captureRecord.cameraName;
            // Formats the capture time as 24-hour "HH:mm", for example 14:05. The value is null
            // when the record has no date.
            captureTime = captureRecord.captureDate != null ? DateFormat.format("HH:mm", captureRecord.captureDate).toString() : null;
            imageUrl = captureRecord.image;
            this.profileSource = profileSource;
        }

        /**
         * Shown while the capture loads: the same robot avatar the updates feed gives capture
         * records.
         */
        public int getPlaceholderRes() {
            return R.drawable.ic_robot;
        }

        public int getStrokeWidth() {
            // Converts 2dp to pixels using the hosting activity's display metrics.
            return DensityUtil.dpToPx(getActivity(), 2.0f);
        }

        public void openDisplayPager() {
            Activity activity = getActivity();
            String imageUrl = this.imageUrl;
            if (imageUrl != null && activity != null) {
                // Does nothing unless both an image URL and an activity are present.
                DisplayPagerViewActivity.start((FragmentActivity) activity, Uri.parse(imageUrl), null);
            }
        }

        public void onImageClick(View view) {
            // The map path is cached on the shared profile object. After the first lookup, later
            // clicks skip the getSchoolMap request.
            StudentProfile studentProfile = profileSource.getValue();
            if (studentProfile != null) {
                String map = studentProfile.getSchoolMap();
                String schoolId = studentProfile.getSchoolId();
                // When there is no cached map (null or empty), it asks the API by school id. It
                // stores a non-null path on the profile, then continues into loadImage.
                if (TextUtils.isEmpty(map)) {
                    new ApiCallTask<String>(getActivity()) {
                        @Override
                        public boolean onResult(ApiResult<String> apiResult) {
                            if (apiResult.isSuccess()) {
                                String mapAbsolutePath = apiResult.getData();
                                if (mapAbsolutePath != null) {
                                    studentProfile.setSchoolMap(mapAbsolutePath);
                                    loadImage(studentProfile);
                                }
                            }
                            return false;
                        }
                    }.executeByCall(App.INSTANCE.getApi().getSchoolMap(schoolId));
                } else {
                    loadImage(studentProfile);
                }
            }
        }

        /**
         * Works in two stages. An http(s) URL is first downloaded to a local file, and then this
         * method calls itself, now taking the local branch. A local path opens PointFragment with
         * the record's left/top position. Callers pass a profile whose map is non-empty.
         */
        public final void loadImage(StudentProfile studentProfile) {
            String schoolMap = studentProfile.getSchoolMap();
            if (schoolMap.startsWith("http")) {
                LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getApplication().getString(R.string.time_line_downloading_map));
                loadingDialog.show();
                App.INSTANCE.getApi().download(schoolMap).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        loadingDialog.dismiss();
                        ToastUtil.show(getActivity(), getApplication().getString(R.string.time_line_map_load_fail));
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        loadingDialog.dismiss();
                        ResponseBody body = response.body();
                        // If the body is null, the dialog is closed and nothing else happens.
                        if (body != null) {
                            try {
                                // Named "map_" plus the school id, so each school keeps one file
                                // that later downloads overwrite.
                                File out = new File(FileUtils.getDir(getActivity(), FileUtils.DirType.map), "map_" + studentProfile.getSchoolId());
                                BufferedSink sink = Okio.buffer(Okio.sink(out));
                                sink.writeAll(body.source());
                                sink.close();
                                // Replacing the URL with the local path makes the recursive call
                                // open the map instead of downloading again.
                                studentProfile.setSchoolMap(out.getAbsolutePath());
                                loadImage(studentProfile);
                            } catch (IOException e) {
                                // On a write failure, the profile keeps the URL, so the next click
                                // retries the download.
                                e.printStackTrace();
                                ToastUtil.show(getActivity(), getApplication().getString(R.string.time_line_map_load_fail));
                            }
                        }
                    }
                });
            } else {
                PlaceholderActivity.start(getActivity(), getApplication().getString(R.string.time_line_school_map), PointFragment.class,
                        PointFragment.newArguments(schoolMap, timelineItem.left, timelineItem.top));
            }
        }
    }
}
