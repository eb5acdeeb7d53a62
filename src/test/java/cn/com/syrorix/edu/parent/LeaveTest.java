/*
 * Drives the leave screens end to end against the stub server that ServerTest provides. Each test
 * seeds a pupil bound to the guardian plus two leave types, signs in, and walks through real
 * activities built by Robolectric. It then checks both what the screens show and what the server
 * stored. Screens.open builds the PlaceholderActivity that the last click started. Results between
 * screens are handed back by hand with receiveResult, and idleUntil waits out every asynchronous
 * load before a view is read or clicked.
 */
package cn.com.syrorix.edu.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.syrorix.edu.parent.databinding.FragmentLeaveCreateBindingImpl;
import cn.com.syrorix.edu.parent.databinding.FragmentLeaveCreateCalendarBinding;
import cn.com.syrorix.edu.parent.databinding.FragmentLeaveDetailBinding;
import cn.com.syrorix.edu.parent.databinding.FragmentLeaveListBinding;
import cn.com.syrorix.edu.parent.testing.Screens;
import cn.com.syrorix.edu.parent.testing.ServerTest;
import cn.com.syrorix.edu.parent.ui.MainParentActivity;
import cn.com.syrorix.edu.parent.ui.leave.LeaveCreateCalendarFragment;
import cn.com.syrorix.edu.parent.ui.leave.LeaveCreateFragment;
import cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveReceiptEditViewModel;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.edu.im.ui.leave.LeaveCalendarView;
import stubserver.Data;
import stubserver.LeaveRoutes;
import unnamed.App;
import unnamed.NotificationController;
import unnamed.RouteConstants;
import unnamed.StudentProfileSpec;

/**
 * J20-J23, J19: leave requests from the dashboard's leave tile (list, create by days, detail, cancel, edit, the calendar
 * overview); J24, J25: the date-range form and the receipt editor, hosted as the code hosts fragments.
 */
public class LeaveTest extends ServerTest {
    /**
     * Set fresh before every test by seed, so each test starts with a single pupil and no leaves.
     */
    private Data.Student pupil;

    /**
     * Runs before each test; server, schoolClass, guardian and school come from ServerTest. The
     * pupil must exist before it can be bound. Two types are added, so the forms wait for a chip
     * count of 2, and the type added first is the one at chip index 0, as the first test confirms.
     */
    @Before
    public void seed() {
        pupil = server.addStudent(schoolClass, "李小明", "男", "LXM001");
        server.bindStudent(guardian, pupil, "父亲");
        LeaveRoutes.addLeaveType(server, school, "病假");
        LeaveRoutes.addLeaveType(server, school, "事假");
    }

    /** Day of the next month, e.g. 10 → the 10th. */
    private static Date nextMonthDay(int day) {
        // Keeps the current time of day and moves only the date: in March, 10 gives April 10th.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 1);
        c.set(Calendar.DAY_OF_MONTH, day);
        return c.getTime();
    }

    /**
     * The return type is inferred from the caller's assignment and is not checked. The host must
     * already be set up so its fragment has a view.
     */
    private static <T extends ViewDataBinding> T bindingOf(PlaceholderActivity host) {
        return DataBindingUtil.getBinding(host.getFragment().getView());
    }

    /**
     * Polls until some view in the activity's window shows exactly this text.
     */
    private static void waitShows(Activity activity, String text) {
        idleUntil(() -> Screens.find(activity.getWindow().getDecorView(), text) != null);
    }

    /** Signs in with a bound pupil and opens the leave list from the dashboard tile. */
    private PlaceholderActivity openLeaveList() {
        // The click needs both the current student loaded in the profile repository and the leave
        // tile on screen, so the wait checks both before tapping.
        signIn();
        MainParentActivity main = Robolectric.buildActivity(MainParentActivity.class).setup().get();
        String label = context().getString(R.string.menu_label_stud_leave);
        idleUntil(() -> App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue() != null
                && Screens.find(main.getWindow().getDecorView(), label) != null);
        Screens.click(Screens.find(main.getWindow().getDecorView(), label));
        return Screens.open(main, PlaceholderActivity.class);
    }

    /** Shows the next month and taps the cells of the given days. */
    private static void tapNextMonthDays(LeaveCalendarView calendar, int... days) {
        ((ViewGroup) calendar.getChildAt(0)).getChildAt(2).performClick();
        // The header's third child was clicked just above, so the grid now holds the next month's
        // cells.
        ViewGroup grid = calendar.getMonthLayout();
        // Every cell whose day text matches is clicked, not only the first. Tapping a day that is
        // already picked unselects it: in the edit test, tapping 10, 12 and 13 on a leave for the
        // 10th leaves 2 days.
        for (int day : days) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView dayText = grid.getChildAt(i).findViewById(R.id.tv_day);
                if (String.valueOf(day).contentEquals(dayText.getText())) {
                    grid.getChildAt(i).performClick();
                }
            }
        }
    }

    /** Opens the detail of the leave whose list row shows text. */
    private static PlaceholderActivity openDetail(PlaceholderActivity list, String text) {
        // The row may arrive after the list loads, so the text is awaited before it is clicked.
        waitShows(list, text);
        Screens.click(Screens.find(list.getWindow().getDecorView(), text));
        return Screens.open(list, PlaceholderActivity.class);
    }

    @Test
    public void createLeaveForTwoDaysShowsInListAndDetail() {
        // Goes through the dashboard, so the list is opened for the seeded pupil.
        PlaceholderActivity list = openLeaveList();
        FragmentLeaveListBinding listBinding = bindingOf(list);
        listBinding.fab.performClick();
        PlaceholderActivity create = Screens.open(list, PlaceholderActivity.class);
        // The cast gives access to the fragment's calendar view, which the binding does not
        // expose.
        LeaveCreateCalendarFragment fragment = (LeaveCreateCalendarFragment) create.getFragment();
        FragmentLeaveCreateCalendarBinding form = bindingOf(create);

        // An empty form shows the empty-reason validation message as the reason hint.
        assertEquals(context().getString(R.string.student_leave_valid_empty_reason), form.reasonEditText.getHint().toString());
        assertNotNull(Screens.find(form.getRoot(), context().getString(R.string.label_leave_days)));
        tapNextMonthDays(fragment.calendarView, 10, 11);
        idleUntil(() -> form.leaveTypeChipGroup.getChildCount() == 2);
        form.leaveTypeChipGroup.getChildAt(0).performClick();
        form.reasonEditText.setText("发烧，需要休息");
        assertEquals("2", form.durationTextView.getText().toString());
        form.submitButton.performClick();
        // Submission reaches the server asynchronously, so the test waits for the first stored
        // leave.
        idleUntil(() -> !server.data.leaves.isEmpty());

        LeaveRoutes.Leave stored = server.data.leaves.get(0);
        assertEquals("病假", stored.type);
        assertEquals(pupil.id, stored.studentId);
        assertEquals(2, stored.dates.size());
        // A new leave is stored with status "P", and the detail screen later shows it as pending.
        assertEquals("P", stored.status);

        // The form reports RESULT_OK once it is done, and passing that result to the list makes
        // the list show the new row.
        idleUntil(() -> shadowOf(create).getResultCode() == Activity.RESULT_OK);
        shadowOf(list).receiveResult(create.getIntent(), Activity.RESULT_OK, null);
        PlaceholderActivity detail = openDetail(list, "病假");
        FragmentLeaveDetailBinding detailBinding = bindingOf(detail);
        assertEquals("发烧，需要休息", detailBinding.reasonText.getText().toString());
        assertNotNull(Screens.find(detail.getWindow().getDecorView(), context().getString(com.syrorix.edu.im.R.string.status_pending)));
    }

    @Test
    public void leaveReceiptRouteOpensDetailWhereCancelMarksItCancelled() {
        // The leave is added on the server directly, with one day, so no form is involved.
        LeaveRoutes.Leave leave = LeaveRoutes.addLeave(server, guardian, pupil, "事假", "家中有事", nextMonthDay(10));
        signIn();
        Bundle bundle = new Bundle();
        bundle.putString("id", leave.id);
        // Routing by path with the leave id in the bundle starts a detail screen; it is taken off
        // the application's start queue and built below.
        NotificationController.INSTANCE.getRouter().navigate(context(), RouteConstants.Paths.STUDENT_LEAVE_RECEIPT, bundle);
        PlaceholderActivity detail = Robolectric.buildActivity(PlaceholderActivity.class,
                shadowOf((Application) context()).getNextStartedActivity()).setup().get();
        FragmentLeaveDetailBinding binding = bindingOf(detail);
        // The reason text is awaited so the cancel button acts on a loaded leave.
        idleUntil(() -> "家中有事".contentEquals(binding.reasonText.getText()));

        // Cancel asks for confirmation first; the dialog's positive button performs the cancel.
        binding.cancelButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The detail screen sets RESULT_OK after the cancel, and the server then holds status "C".
        idleUntil(() -> shadowOf(detail).getResultCode() == Activity.RESULT_OK);
        assertEquals("C", LeaveRoutes.leave(server, leave.id).status);

        // A fresh list is opened to check that the cancelled leave shows with the cancelled
        // status.
        PlaceholderActivity list = openLeaveList();
        waitShows(list, context().getString(com.syrorix.edu.im.R.string.status_canceled));
    }

    @Test
    public void editPendingLeaveChangesItsDays() {
        // The seeded leave covers only the 10th of next month, so the edit form opens with a
        // duration of "1".
        LeaveRoutes.Leave leave = LeaveRoutes.addLeave(server, guardian, pupil, "病假", "感冒", nextMonthDay(10));
        PlaceholderActivity list = openLeaveList();
        PlaceholderActivity detail = openDetail(list, "病假");
        ((FragmentLeaveDetailBinding) bindingOf(detail)).editButton.performClick();
        PlaceholderActivity edit = Screens.open(detail, PlaceholderActivity.class);
        LeaveCreateCalendarFragment fragment = (LeaveCreateCalendarFragment) edit.getFragment();
        FragmentLeaveCreateCalendarBinding form = bindingOf(edit);
        assertEquals("1", form.durationTextView.getText().toString());

        // Tapping 10 unselects the existing day and adds 12 and 13, giving 2 days.
        tapNextMonthDays(fragment.calendarView, 10, 12, 13);
        // The main looper is idled so the duration text is updated before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("2", form.durationTextView.getText().toString());
        // The form preselects the leave's type; submitting before that is done is avoided.
        idleUntil(() -> form.leaveTypeChipGroup.getCheckedChipId() != View.NO_ID);
        form.submitButton.performClick();
        // The size check alone could match stale data, so the changed id of the first day confirms
        // the server rewrote the day records.
        idleUntil(() -> LeaveRoutes.leave(server, leave.id).dates.size() == 2
                && !LeaveRoutes.leave(server, leave.id).dates.get(0).id.equals(leave.dates.get(0).id));

        // Days are compared as two-digit day-of-month strings and sorted, so the order the server
        // returns does not matter.
        SimpleDateFormat day = new SimpleDateFormat("dd", Locale.ROOT);
        List<String> days = new ArrayList<>();
        for (LeaveRoutes.LeaveDay d : LeaveRoutes.leave(server, leave.id).dates) {
            days.add(day.format(d.date));
        }
        days.sort(null);
        assertEquals(Arrays.asList("12", "13"), days);
        // Editing keeps the leave pending.
        assertEquals("P", LeaveRoutes.leave(server, leave.id).status);
    }

    @Test
    public void submitWithNoDayPickedIsRefused() {
        // Type and reason are filled but no day is picked.
        PlaceholderActivity list = openLeaveList();
        ((FragmentLeaveListBinding) bindingOf(list)).fab.performClick();
        PlaceholderActivity create = Screens.open(list, PlaceholderActivity.class);
        FragmentLeaveCreateCalendarBinding form = bindingOf(create);
        idleUntil(() -> form.leaveTypeChipGroup.getChildCount() == 2);
        form.leaveTypeChipGroup.getChildAt(1).performClick();
        form.reasonEditText.setText("看病");
        form.submitButton.performClick();

        // The form refuses with the empty-date toast, stays submittable and sends nothing.
        assertEquals(context().getString(R.string.student_leave_valid_empty_date), ShadowToast.getTextOfLatestToast());
        assertTrue(form.submitButton.isEnabled());
        assertTrue(server.data.leaves.isEmpty());
    }

    @Test
    public void calendarOverviewFromListMenuOpensTheLeaveOfADay() {
        Calendar today = Calendar.getInstance();
        // Leave for today, so its day shows in the calendar's current month without paging.
        LeaveRoutes.addLeave(server, guardian, pupil, "事假", "外出", today.getTime());
        PlaceholderActivity list = openLeaveList();
        // The list's calendar menu item opens a dialog fragment, found by its tag once the looper
        // has run.
        shadowOf(list).clickMenuItem(R.id.menu_calendar);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("fragment_paged_leave_dates");
        LeaveCalendarView calendar = dialog.getView().findViewById(R.id.leave_calendar_view);
        String dayText = String.valueOf(today.get(Calendar.DAY_OF_MONTH));
        ViewGroup grid = calendar.getMonthLayout();
        // One entry in the calendar's leave map means the seeded leave has loaded, so the day cell
        // can open it.
        idleUntil(() -> calendar.getLeaveDataMap().size() == 1);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (dayText.contentEquals(((TextView) grid.getChildAt(i).findViewById(R.id.tv_day)).getText())) {
                grid.getChildAt(i).performClick();
            }
        }
        // Tapping the marked day starts the detail of that leave, and its reason is checked.
        PlaceholderActivity detail = Screens.open(list, PlaceholderActivity.class);
        FragmentLeaveDetailBinding binding = bindingOf(detail);
        assertEquals("外出", binding.reasonText.getText().toString());
    }

    @Test
    public void dateRangeFormHostedLoadsTypesAndAsksForTheStart() {
        signIn();
        // The form is hosted directly rather than opened from the list, so the current student is
        // awaited first.
        idleUntil(() -> App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue() != null);
        PlaceholderActivity page = Robolectric.buildActivity(PlaceholderActivity.class, PlaceholderActivity.createIntent(
                context(), context().getString(R.string.leave), LeaveCreateFragment.class, null)).setup().get();
        FragmentLeaveCreateBindingImpl form = bindingOf(page);
        idleUntil(() -> form.chipGroup.getChildCount() == 2);
        // Picks the second type and a reason but leaves the start date empty.
        form.chipGroup.getChildAt(1).performClick();
        form.editText.setText("回老家");
        form.submitButton.performClick();

        // Submitting is refused with the empty-start-date toast, and nothing reaches the server.
        assertEquals(context().getString(R.string.student_leave_valid_empty_start_date), ShadowToast.getTextOfLatestToast());
        assertTrue(server.data.leaves.isEmpty());
    }

    @Test
    public void receiptEditorHostedShowsItsDays() {
        // SimpleFragment is given the layout, the binding variable and the view model class it
        // should bind.
        Bundle args = SimpleFragment.putArguments(new Bundle(), R.layout.fragment_leave_receipt, BR.leaveReceiptEditVM, LeaveReceiptEditViewModel.class);
        PlaceholderActivity page = Robolectric.buildActivity(PlaceholderActivity.class, PlaceholderActivity.createIntent(
                context(), context().getString(R.string.leave), SimpleFragment.class, args)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // No leave is seeded here, so both texts must come from the hosted page itself.
        assertNotNull(Screens.find(page.getWindow().getDecorView(), "2020/01/02 下午"));
        assertNotNull(Screens.find(page.getWindow().getDecorView(), "2019/12/30"));
    }
}
