/*
 * Builds the dashboard header: a pager of two ModuleListFragment pages, plus notice and
 * school-news child view models. After setLifecycleOwner, each emission of the repository's title
 * list runs refreshObserver. That observer refreshes every page's modules, the shared counts, the
 * user info and the school news. loading mirrors LoadStatus changes for binding. The nested
 * ClassNoticeViewModel shows the first notice of a LiveResource, or a loading or empty text, and
 * opens the class notice list on click.
 */
package cn.com.syrorix.edu.parent.ui.dashboard.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.dashboard.ModuleListFragment;
import cn.com.syrorix.edu.parent.ui.notice.ClassNoticeListFragment;
import cn.com.syrorix.edu.repository2.ICallback;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.ui.SchoolNewsViewModel;
import com.syrorix.edu.im.ui.notice.viewmodel.DashboardNoticeViewModel;

import java.util.List;

import unnamed.ApiResult;
import unnamed.App;
import unnamed.LiveResource;
import unnamed.LoadState;
import unnamed.LoadStatus;
import unnamed.MyProfileDto;
import unnamed.Notice;
import unnamed.QueryDirection;
import unnamed.SchoolNewsSpec;
import unnamed.TitleSpec;
import unnamed.CountRepository;

public class DashboardHeaderViewModel extends ViewModelObservable {
    public final DashboardNoticeViewModel noticeViewModel;
    public final SchoolNewsViewModel schoolNewsViewModel;
    public ModuleListFragment[] moduleFragments;
    public FragmentPagerAdapter pagerAdapter;
    public LiveData<List<String>> titleLiveData;
    public boolean loading;
    /**
     * The emitted list is ignored, so any title update just acts as a trigger to reload
     * everything.
     */
    public final Observer<List<String>> refreshObserver = list -> {
        for (ModuleListFragment fragment : moduleFragments) {
            // Pages whose view model does not exist yet are skipped rather than failing.
            if (fragment.getViewModel() != null) {
                fragment.getViewModel().refreshModules();
            }
        }
        CountRepository.INSTANCE.refreshCounts(true);
        loadUserInfo();
        loadSchoolNews();
    };

    public DashboardHeaderViewModel(@NonNull Application application) {
        super(application);

        new MutableLiveData<>();
        moduleFragments = new ModuleListFragment[2];
        moduleFragments[0] = new ModuleListFragment();
        moduleFragments[1] = new ModuleListFragment();
        // Each page receives its index, 0 or 1, under the key extra_data.
        for (int i = 0; i < moduleFragments.length; i++) {
            final Bundle args = new Bundle();
            args.putInt("extra_data", i);
            moduleFragments[i].setArguments(args);
        }

        TitleSpec titleSpec = App.INSTANCE.getRepository(TitleSpec.class);

        // Only the data stream of the title resource is kept, and it is observed in
        // setLifecycleOwner.
        titleLiveData = titleSpec.getTitles().data;

        noticeViewModel = new DashboardNoticeViewModel(application);
        schoolNewsViewModel = new SchoolNewsViewModel(application);

        addChild(noticeViewModel, schoolNewsViewModel);
    }

    @Override
    public ViewModelObservable.BindingInfo getBindingInfo() {
        return new ViewModelObservable.BindingInfo(R.layout.layout_dashboard_header, 78);
    }


    @Override
    public void setLifecycleOwner(LifecycleOwner viewLifecycleOwner) {
        super.setLifecycleOwner(viewLifecycleOwner);
        // The observation is bound to the view lifecycle. LiveData sends the latest value when the
        // observer becomes active, so titles that are already loaded cause an immediate refresh.
        titleLiveData.observe(viewLifecycleOwner, refreshObserver);
    }

    public FragmentPagerAdapter getPagerAdapter() {
        // The adapter is created lazily. The hosting fragment's child manager is preferred so the
        // pages nest under it, with the activity's manager as a fallback. If neither is available
        // this returns null and retries on the next call.
        if (pagerAdapter == null) {
            Fragment fragment = getFragment();
            FragmentManager fragmentManager = null;
            if (fragment != null) {
                fragmentManager = fragment.getChildFragmentManager();
            } else {
                FragmentActivity activity = (FragmentActivity) getActivity();
                if (activity != null) {
                    fragmentManager = activity.getSupportFragmentManager();
                }
            }
            if (fragmentManager != null) {
                // With this behavior only the visible page is resumed, and the other page stays at
                // most started.
                pagerAdapter = new FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                    @Override
                    public int getCount() {
                        return moduleFragments.length;
                    }

                    @Override
                    @NonNull
                    public Fragment getItem(int position) {
                        // The same two pre-built fragments are returned on every call.
                        return moduleFragments[position];
                    }
                };
            }
        }
        return pagerAdapter;
    }

    @Bindable
    public boolean isLoading() {
        return loading;
    }

    public final void loadUserInfo() {
        App.INSTANCE.getApi().getUserInfo().enqueue(new ICallback<MyProfileDto>() {
            @Override
            public void onCallback(ApiResult<MyProfileDto> response) {
                // Failed responses are dropped without any update.
                if (response.isSuccess()) {
                    App.INSTANCE.setUser(response.getData(), false);
                }
            }
        });
    }

    public void onLoadingStateChanged(final LoadStatus status) {
        // Only transitions are reported. For example, two LOADING updates in a row notify once,
        // and the following SUCCESS notifies once more.
        if (status == LoadStatus.LOADING && !loading) {
            loading = true;
            notifyPropertyChanged(BR.loading);
        } else if (status != LoadStatus.LOADING && loading) {
            loading = false;
            notifyPropertyChanged(BR.loading);
        }
    }

    public final void loadSchoolNews() {
        if (schoolNewsViewModel != null) {
            // The request uses the current user and the literal "guardian" as its arguments.
            schoolNewsViewModel.setNewsSource(App.INSTANCE.getRepository(SchoolNewsSpec.class).getSchoolNews(App.INSTANCE.getUser(), "guardian"));
        }
    }

    @Override
    public void onCleared() {
        // Notice refreshing is stopped before the base cleanup runs.
        noticeViewModel.stopRefresh();
        super.onCleared();
    }


    public static class ClassNoticeViewModel extends DashboardNoticeViewModel {
        public LiveResource<List<Notice>> noticeResource;
        /**
         * The list argument is not used, because loadLatestMessage reads the resource again
         * itself.
         */
        public Observer<List<Notice>> noticeObserver = new Observer<List<Notice>>() {
            @Override
            public void onChanged(List<Notice> notices) {
                loadLatestMessage();
            }
        };

        public ClassNoticeViewModel(@NonNull Application application) {
            super(application);
            QueryDirection direction = QueryDirection.out;
        }

        @Override
        public void setLifecycleOwner(LifecycleOwner viewLifecycleOwner) {
            super.setLifecycleOwner(viewLifecycleOwner);
            // noticeResource has to be set before this runs, otherwise no observer is registered.
            if (noticeResource != null) {
                noticeResource.data.observe(viewLifecycleOwner, noticeObserver);
            }
        }

        @Override
        public void loadLatestMessage() {
            if (noticeResource != null) {
                List<Notice> data = noticeResource.data.getValue();
                // The first notice in the list supplies the remind text, the title and the
                // creation time.
                if (data != null && data.size() > 0) {
                    Notice notice = data.get(0);
                    updateContent(notice.getRemindContent(), notice.title, notice.createTime.getTime());
                } else {
                    // With no notices, the load state picks the text: LOADING shows a loading
                    // title, a failure clears the content, and any other state leaves it
                    // unchanged.
                    LoadState loadState = noticeResource.state.getValue();
                    if (loadState != null) {
                        if (loadState.status == LoadStatus.LOADING) {
                            updateContent(null, getApplication().getString(R.string.dashboard_loading_notice), 0L);
                        } else if (loadState.hasFailed()) {
                            updateContent(null, null, 0L);
                        }
                    }
                }
            }
        }

        @Override
        public void onNoticeClick(View view) {
            PlaceholderActivity.start(getActivity(), getApplication().getString(R.string.title_class_notice), ClassNoticeListFragment.class);
        }
    }
}
