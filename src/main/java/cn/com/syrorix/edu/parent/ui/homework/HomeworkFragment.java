package cn.com.syrorix.edu.parent.ui.homework;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.BaseFragment;

import com.google.android.material.tabs.TabLayout;
import com.syrorix.commontools.ui.BaseToolbarActivity;

import unnamed.App;

/**
 * Two-tab homework screen. Tab 0 lists pending work and carries a badge; tab 1 lists completed
 * work.
 */
public class HomeworkFragment extends BaseFragment{
    public HomeworkPagerAdapter pagerAdapter;

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homework,container,false);
        pagerAdapter = new HomeworkPagerAdapter(getChildFragmentManager());
        ViewPager pager = view.findViewById(R.id.view_pager);
        pager.setAdapter(pagerAdapter);
        TabLayout tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(pager);
        Activity activity = getActivity();
        if (activity instanceof BaseToolbarActivity) {
            ((BaseToolbarActivity) activity).hideToolbarElevation();
        }
        // Inflated without a parent because the tab becomes its owner through setCustomView.
        View badgeView = inflater.inflate(R.layout.view_badge_tab, null,false);
        final TabLayout.Tab tab = tabLayout.getTabAt(0);
        if (tab != null) {
            tab.setCustomView(badgeView);
            final TextView tvBadge = badgeView.findViewById(R.id.tvBadge);
            tvBadge.setVisibility(View.GONE);
            // The badge follows tab 0's refreshSignal. The list model fills it with the response
            // total of the pending query, for example 7 shows "7". Null or zero hides it.
            pagerAdapter.fragments[0].getRefreshSignal().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer unreadCount) {
                    if (unreadCount != null && unreadCount > 0) {
                        tvBadge.setText(String.valueOf(unreadCount));
                        tvBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvBadge.setVisibility(View.GONE);
                    }
                }
            });
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            final HomeworkListFragment[] fragments = pagerAdapter.fragments;
            for (HomeworkListFragment fragment : fragments) {
                fragment.onActivityResult(requestCode,resultCode,intent);
            }
            final Activity activity = getActivity();
            if (activity != null) {
                activity.setResult(resultCode);
            }
        }
    }

    /**
     * The order of titles matches the order of fragments. Fragments are created here, so
     * fragments[0] can be used before the pager attaches them.
     */
    public static class HomeworkPagerAdapter extends FragmentPagerAdapter{
        public final HomeworkListFragment fragments[] = new HomeworkListFragment[2];
        public final String titles[];

        public HomeworkPagerAdapter(FragmentManager fragmentManager){
            super(fragmentManager);
            Application application = App.INSTANCE.getApplication();
            titles = new String[]{application.getString(R.string.homework_fragment_tab_title_not_complete),application.getString(R.string.homework_fragment_tab_title_complete)};
            // No arguments, so this list filters as "pending". Index 1 gets extra_type=true and
            // becomes "completed".
            fragments[0] = new HomeworkListFragment();
            HomeworkListFragment fragment = new HomeworkListFragment();
            Bundle args = new Bundle();
            args.putBoolean("extra_type",true);
            fragment.setArguments(args);
            fragments[1] = fragment;
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
