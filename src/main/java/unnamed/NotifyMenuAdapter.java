/*
 * Builds the list of main-menu entries, each with an icon, a localized label and sometimes a
 * notification type, and opens the matching screen when an entry is clicked. buildItems fills
 * items, limited to one page of eight when a page index is set. onItemClick reads that same list
 * by position, so buildItems must run before any click arrives. Subclasses supply the hosting
 * activity through getActivity, which both the navigation calls and the bind-student dialog depend
 * on.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.children.BindChildActivity;
import cn.com.syrorix.edu.parent.ui.dashboard.ModuleListFragment;
import cn.com.syrorix.edu.parent.ui.homework.HomeworkFragment;
import cn.com.syrorix.edu.parent.ui.leave.LeaveListFragment;
import cn.com.syrorix.edu.parent.ui.notice.ClassNoticeListFragment;
import cn.com.syrorix.edu.parent.ui.taker.record.TakerRecordViewModel;
import cn.com.syrorix.edu.parent.ui.timeline.TimeLineViewModel;
import cn.com.syrorix.edu.parent.ui.visit.VisitHistoryFragment;
import cn.com.syrorix.edu.repository2.NotifyType;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.edu.questionnaire.FormListFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class NotifyMenuAdapter implements OnItemClickListener {
    /**
     * Page number to show, or null to show every entry; with nine entries built, only pages 0 and
     * 1 keep start within the list for subList.
     */
    public final Integer pageIndex;
    public List<MenuItem2> items = new ArrayList<>();

    public NotifyMenuAdapter(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public List<MenuItem2> getItems() {
        return items;
    }

    public void buildItems(List<String> moduleNames) {
        // Clearing first means repeated calls refill this same list object instead of appending
        // duplicate entries.
        items.clear();
        List<MenuItem2> menuItems = new ArrayList<>();
        Application app = App.INSTANCE.getApplication();
        menuItems.add(new MenuItem2(R.drawable.ic_menu_class_notice, app.getString(R.string.menu_label_class_notice), null, NotifyType.TYPE_CLASS_NOTICE));
        menuItems.add(new MenuItem2(R.drawable.ic_menu_stu_leave, app.getString(R.string.menu_label_stud_leave), null, NotifyType.TYPE_STUDENT_LEAVE_RECEIPT));
        menuItems.add(new MenuItem2(R.drawable.ic_menu_class_circle, app.getString(R.string.menu_label_class_circle), null, NotifyType.TYPE_CLASS_MOMENTS));
        menuItems.add(new MenuItem2(R.drawable.ic_menu_homework, app.getString(R.string.menu_label_homework), null, NotifyType.TYPE_HOMEWORK));
        menuItems.add(new MenuItem2(R.drawable.ic_menu_recipe, app.getString(R.string.menu_label_recipe), null));
        menuItems.add(new MenuItem2(R.drawable.ic_menu_taker_record, app.getString(R.string.menu_label_taker_record), null));
        menuItems.add(new MenuItem2(R.drawable.ic_menu_taker, app.getString(R.string.menu_label_taker), null, NotifyType.TYPE_TAKER));
        menuItems.add(new MenuItem2(R.drawable.ic_menu_visit, app.getString(R.string.menu_label_family_visit), null, NotifyType.TYPE_VISIT_UPDATE));
        menuItems.add(new MenuItem2(R.drawable.ic_menu_vote, app.getString(R.string.menu_label_vote), null));
        if(pageIndex != null) {
            // 分页时每页最多 8 项
            int start = pageIndex * 8;
            // Example for page 1 of the nine entries: start is 8 and end is min(16, 9) = 9, so the
            // page holds only the last entry.
            int end = Math.min(start + 8, menuItems.size());
            items.addAll(menuItems.subList(start, end));
        }else {
            items.addAll(menuItems);
        }
    }
    @Override
    public void onItemClick(View view, int position) {
        // The click branches on the entry's id, which is compared against the drawable resource
        // ids that buildItems passes first to each entry.
        MenuItem2 item = items.get(position);
        Activity activity = getActivity();
        // Nothing happens if the adapter is no longer attached to an activity.
        if (activity == null) return;
        // Every destination requires a current student, read once from the student-profile
        // repository at click time; without one, only the bind prompt is shown.
        Object obj = App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue();
        // 尚未绑定学生时先提示绑定
        if(obj == null){
            DialogHelper.showConfirm(activity, activity.getString(R.string.message_bind_student), (dialogInterface, i) -> {
                // The activity is looked up again when the button is pressed instead of reusing
                // the captured one, and the bind screen is skipped if none is attached by then.
                Activity act = getActivity();
                if(act != null) {
                    act.startActivity(new Intent(act, BindChildActivity.class));
                }
            }, null);
            return;
        }
        // Some branches first update the CountRepository entry for their notification type; list
        // screens open inside PlaceholderActivity with a title string and a fragment class.
        if(item.id == R.drawable.ic_menu_class_notice){
            CountRepository.INSTANCE.addPendingWithCheck(NotifyType.TYPE_CLASS_NOTICE);
            PlaceholderActivity.start(activity, activity.getString(R.string.menu_label_class_notice), ClassNoticeListFragment.class);
        }else if(item.id == R.drawable.ic_menu_stu_leave) {
            PlaceholderActivity.start(activity, activity.getString(R.string.title_activity_leave_list), LeaveListFragment.class);
        }else if(item.id == R.drawable.ic_menu_class_circle) {
            // The class-moments count is cleared only when one exists, and then the class circle
            // is opened through the router.
            if(CountRepository.INSTANCE.hasCount(NotifyType.TYPE_CLASS_MOMENTS)){
                CountRepository.INSTANCE.clearCount(NotifyType.TYPE_CLASS_MOMENTS);
            }
            AppRouter.instance.navigator.launchClassCircle(getActivity());
        }else if(item.id == R.drawable.ic_menu_homework) {
            CountRepository.INSTANCE.addPendingWithCheck(NotifyType.TYPE_HOMEWORK);
            // This empty Bundle is handed to PlaceholderActivity as the homework fragment's
            // arguments.
            Bundle arguments = new Bundle();
            PlaceholderActivity.start(activity, activity.getString(R.string.menu_label_homework), HomeworkFragment.class, arguments);
        }else if(item.id == R.drawable.ic_menu_taker_record){
            // The taker-record screen reuses the generic SimpleFragment: the bundle carries the
            // app-bar theme under "extra_theme", plus the layout, the number 262 and the
            // view-model class that SimpleFragment.putArguments adds.
            Bundle bundle = new Bundle();
            bundle.putInt("extra_theme", R.style.AppTheme_AppBarOverlay);
            SimpleFragment.putArguments(bundle, R.layout.fragment_taker_record, 262, TakerRecordViewModel.class);
            PlaceholderActivity.start(activity, activity.getString(R.string.menu_label_taker_record), SimpleFragment.class, bundle, 0);
        }else if(item.id == R.drawable.ic_menu_dashboard) {
            CountRepository.INSTANCE.addPending(NotifyType.TYPE_TAKER);
            PlaceholderActivity.start(activity, activity.getString(R.string.menu_label_dashboard), ModuleListFragment.class);
        }else if(item.id == R.drawable.ic_menu_taker) {
            CountRepository.INSTANCE.addPendingWithCheck(NotifyType.TYPE_TAKER);
            AppRouter.instance.navigator.launchTaker(activity);
        }else if(item.id == R.drawable.ic_menu_visit){
            PlaceholderActivity.start(getActivity(), activity.getString(R.string.title_activity_visit_history), VisitHistoryFragment.class);
        }else if(item.id == R.drawable.ic_menu_recipe){
            AppRouter.instance.navigator.launchRecipe(getActivity());
        }else if(item.id == R.drawable.ic_menu_timeline){
            Bundle bundle = new Bundle();
            bundle.putInt("extra_theme", R.style.AppTheme_AppBarOverlay);
            SimpleFragment.putArguments(bundle, R.layout.fragment_time_line, 271, TimeLineViewModel.class);
            PlaceholderActivity.start(activity, activity.getString(R.string.menu_label_timeline), SimpleFragment.class, bundle, 0);
        }else if(item.id == R.drawable.ic_menu_vote){
            AppRouter.instance.navigator.launchVote(activity);
        }else if(item.id == R.drawable.ic_menu_questionnaires){
            CountRepository.INSTANCE.addPendingWithCheck(NotifyType.TYPE_QUESTIONNAIRES);
            PlaceholderActivity.start(activity, activity.getString(R.string.menu_label_questionnaires), FormListFragment.class);
        }
    }

    /**
     * Supplied by the host and may return null, which onItemClick and the dialog callback both
     * check.
     */
    public abstract FragmentActivity getActivity();

    /**
     * Long presses are ignored.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }
}
