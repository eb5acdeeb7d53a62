/*
 * The main screen: it builds its layout in code and switches between the dashboard page and the
 * "me" page. The pages are fragments added once under a tag and then shown or hidden, and the
 * selected tag survives recreation through the saved state. The notice card above the pages binds
 * to the dashboard's view model once that page exists; it is tried on each tab switch and in
 * onStart. Results of a class-moment detail go to the single observer registered through
 * observeMomentResult, and a notification carried by the launch or a new intent opens its detail.
 */
package cn.com.syrorix.edu.parent.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.dashboard.DashboardRecycleFragment;
import cn.com.syrorix.edu.parent.ui.setting.MeFragment;
import cn.com.syrorix.edu.parent.ui.updating.viewmodel.UpdatingViewModel;
import cn.com.syrorix.edu.repository2.NotifyType;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syrorix.edu.im.databinding.LayoutDashboardNoticeBinding;
import com.syrorix.edu.im.ui.notice.viewmodel.NoticeItemViewModel;

import java.io.Serializable;

import unnamed.VisibilityAware;

/**
 * The main screen: the dashboard tab and the "me" tab, switched by the bottom navigation. A
 * class-moment detail opened from a dashboard row returns its result here, and the row that
 * asked through observeMomentResult gets it. A tapped notification comes back here too (the
 * router's intent, with "extra_id" and "extra_type"), and its detail is opened. Above the
 * dashboard page stands the card of the latest push notice.
 */
public class MainParentActivity extends BaseActivity {
    /** The request code the dashboard rows open a class-moment detail with. */
    public static final int REQUEST_MOMENT_DETAIL = 33;

    /**
     * Menu item ids of the two tabs.
     */
    private static final int TAB_DASHBOARD = 1;
    private static final int TAB_ME = 2;
    /**
     * Fragment tags. showTab uses them to find a page that already exists instead of adding it a
     * second time.
     */
    private static final String TAG_DASHBOARD = "dashboard";
    private static final String TAG_ME = "me";
    private static final String STATE_TAB = "tab";

    /**
     * The tag of the page on screen. It is null until the first showTab, including after
     * recreation, so the restored tab is always applied.
     */
    private String currentTag;
    /**
     * The single observer waiting for a moment-detail result. It is cleared once it has been
     * called.
     */
    private Observer<Intent> momentResultObserver;
    /** Holds the dashboard's push-notice card (layout_dashboard_notice) above the dashboard page. */
    private FrameLayout noticeHolder;
    /**
     * Null until the notice card is inflated; the card is inflated at most once.
     */
    private LayoutDashboardNoticeBinding noticeBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar is installed and the screen's layout goes into the content view returned
        // here.
        ViewGroup content = installToolbar(false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        noticeHolder = new FrameLayout(this);
        root.addView(noticeHolder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout container = new FrameLayout(this);
        // The page container needs this id because fragment transactions add the pages to it.
        container.setId(R.id.main_tab_content);
        // A height of 0 with weight 1 makes the pages fill whatever height the notice card and the
        // tabs leave.
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        BottomNavigationView tabs = new BottomNavigationView(this);
        tabs.getMenu().add(0, TAB_DASHBOARD, 0, R.string.tab_dashboard).setIcon(R.drawable.ic_tab_dashboard);
        tabs.getMenu().add(0, TAB_ME, 1, R.string.tab_me).setIcon(R.drawable.ic_tab_me);
        root.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // A missing state, or one without the key, falls back to the dashboard.
        String tab = savedInstanceState != null ? savedInstanceState.getString(STATE_TAB, TAG_DASHBOARD) : TAG_DASHBOARD;
        // The selection is set before the listener is attached, so it does not trigger
        // onTabSelected; showTab is then called directly.
        tabs.setSelectedItemId(TAG_ME.equals(tab) ? TAB_ME : TAB_DASHBOARD);
        tabs.setOnNavigationItemSelectedListener(this::onTabSelected);
        showTab(tab);
        // On recreation the notification was already opened, so it is opened only on a fresh
        // start.
        if (savedInstanceState == null) {
            openNotification(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates the intent so getIntent returns the latest one, not the intent that first
        // launched the activity.
        setIntent(intent);
        openNotification(intent);
    }

    /** Opens the detail of the notification the intent carries, if it carries one. */
    private void openNotification(Intent intent) {
        String id = intent.getStringExtra("extra_id");
        Serializable type = intent.getSerializableExtra("extra_type");
        // An intent without an id, or whose type is not a NotifyType, opens nothing.
        if (id != null && type instanceof NotifyType) {
            NoticeItemViewModel.openDetail(this, id, (NotifyType) type);
        }
    }

    private boolean onTabSelected(@NonNull MenuItem item) {
        showTab(item.getItemId() == TAB_ME ? TAG_ME : TAG_DASHBOARD);
        return true;
    }

    /** Shows the page of the tab, creating it the first time, and hides the other one. */
    public void showTab(String tag) {
        // Selecting the tab that is already shown does nothing.
        if (tag.equals(currentTag)) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Looked up before the transaction so the page being left can be told it is hidden.
        Fragment previous = currentTag != null ? fm.findFragmentByTag(currentTag) : null;
        // Every page other than the target is hidden, which also covers pages restored by the
        // fragment manager after recreation.
        for (String other : new String[]{TAG_DASHBOARD, TAG_ME}) {
            Fragment f = fm.findFragmentByTag(other);
            if (f != null && !other.equals(tag)) {
                transaction.hide(f);
            }
        }
        Fragment next = fm.findFragmentByTag(tag);
        if (next == null) {
            // Each page is created only the first time its tab is shown; after that it is shown
            // again with its state kept.
            next = TAG_ME.equals(tag) ? new MeFragment() : new DashboardRecycleFragment();
            transaction.add(R.id.main_tab_content, next, tag);
        } else {
            transaction.show(next);
        }
        // Committed at once so that findFragmentByTag, used by bindNoticeCard just below, already
        // sees a newly added page.
        transaction.commitNow();
        currentTag = tag;
        // The notice card is visible only on the dashboard tab.
        noticeHolder.setVisibility(TAG_DASHBOARD.equals(tag) ? View.VISIBLE : View.GONE);
        bindNoticeCard();
        setTitle(getString(TAG_ME.equals(tag) ? R.string.tab_me : R.string.tab_dashboard));
        if (previous instanceof VisibilityAware) {
            ((VisibilityAware) previous).onVisibilityChanged(false);
        }
        // The new page is told it is visible only once it has a view, so a page without one is
        // skipped here.
        if (next instanceof VisibilityAware && next.getView() != null) {
            ((VisibilityAware) next).onVisibilityChanged(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding is tried again here for the case where the dashboard page was not ready when the
        // tab was shown.
        bindNoticeCard();
    }

    /** Shows the dashboard header's notice model in the card, once the dashboard page is built. */
    private void bindNoticeCard() {
        UpdatingViewModel updating = getUpdatingViewModel();
        // Nothing happens until the dashboard exists. Once the card is bound, later calls are
        // no-ops, so it keeps the first notice model.
        if (noticeBinding == null && updating != null) {
            // Passing true attaches the inflated card directly to the holder.
            noticeBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_dashboard_notice, noticeHolder, true);
            noticeBinding.setLifecycleOwner(this);
            noticeBinding.setVariable(BR.noticeVM, updating.getHeaderViewModel().noticeViewModel);
        }
    }

    /** The updates list of the dashboard tab, or null before that tab is built. */
    @Nullable
    public UpdatingViewModel getUpdatingViewModel() {
        Fragment f = getSupportFragmentManager().findFragmentByTag(TAG_DASHBOARD);
        // Null when the dashboard page has not been added, or when the fragment under that tag is
        // some other type.
        return f instanceof DashboardRecycleFragment ? ((DashboardRecycleFragment) f).getViewModel() : null;
    }

    /** observer gets the result of the class-moment detail opened next (null when cancelled). */
    public void observeMomentResult(Observer<Intent> observer) {
        // Only one observer is kept, so a second call before a result replaces the first.
        momentResultObserver = observer;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The observer is cleared before it is called, so it fires at most once and can register a
        // new observer from inside onChanged. For example, a result code of RESULT_CANCELED
        // delivers null.
        if (requestCode == REQUEST_MOMENT_DETAIL && momentResultObserver != null) {
            Observer<Intent> observer = momentResultObserver;
            momentResultObserver = null;
            observer.onChanged(resultCode == RESULT_OK ? data : null);
        } else if (requestCode == 2 && getSupportFragmentManager().findFragmentByTag(TAG_ME) instanceof MeFragment) {
            // My profile, opened by the Me tab for request 2, is closed: the tab shows what it changed.
            ((MeFragment) getSupportFragmentManager().findFragmentByTag(TAG_ME)).onVisibilityChanged(true);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can show the same tab after recreation.
        outState.putString(STATE_TAB, currentTag);
    }
}
