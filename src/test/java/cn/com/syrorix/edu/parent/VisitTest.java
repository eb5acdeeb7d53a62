/*
 * Covers family visits against the stub server: the history from the dashboard's visit tile,
 * applying through a form with two date-and-time pickers, the stored visit and its detail,
 * cancelling a pending visit, the refusal of an unknown interviewee, the school search with its
 * hand-off to the form, and the visitor's own details. Screens are PlaceholderActivity hosts
 * around fragments, so bindingOf reads the binding off the hosted fragment's view. Each next
 * screen is built from the intent its predecessor started, through Screens.open. The seed binds a
 * pupil and adds a teacher, whose name and phone the form then uses as the interviewee.
 */
package cn.com.syrorix.edu.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.com.syrorix.edu.parent.databinding.FragmentSchoolSearchBinding;
import cn.com.syrorix.edu.parent.databinding.FragmentVisitApplyBinding;
import cn.com.syrorix.edu.parent.databinding.FragmentVisitApplyBindingImpl;
import cn.com.syrorix.edu.parent.databinding.FragmentVisitHistoryBinding;
import cn.com.syrorix.edu.parent.databinding.FragmentVisitMyInfoBindingImpl;
import cn.com.syrorix.edu.parent.databinding.FragmentVisitUserInfoBindingImpl;
import cn.com.syrorix.edu.parent.testing.Screens;
import cn.com.syrorix.edu.parent.testing.ServerTest;
import cn.com.syrorix.edu.parent.ui.MainParentActivity;
import cn.com.syrorix.edu.parent.ui.school.SchoolSearchFragment;
import cn.com.syrorix.edu.parent.ui.visit.VisitApplyFragment;
import cn.com.syrorix.edu.parent.ui.visit.VisitMyInfoFragment;
import com.syrorix.commontools.ui.PlaceholderActivity;
import stubserver.Data;
import stubserver.VisitRoutes;
import unnamed.App;
import unnamed.StudentProfileSpec;

/** J29-J33: family visits from the dashboard's visit tile: history, apply, detail and cancel; my info; school search. */
public class VisitTest extends ServerTest {
    private Data.User teacher;

    @Before
    public void seed() {
        Data.Student pupil = server.addStudent(schoolClass, "李小明", "男", "LXM001");
        server.bindStudent(guardian, pupil, "父亲");
        // The teacher's phone lets the server match the interviewee named in the form.
        teacher = server.addTeacher(school, "王老师", "13900000009", schoolClass);
    }

    /**
     * The return type is inferred from the assignment target, so a wrong binding type fails only
     * as a ClassCastException at the caller.
     */
    private static <T extends ViewDataBinding> T bindingOf(PlaceholderActivity host) {
        return DataBindingUtil.getBinding(host.getFragment().getView());
    }

    /**
     * Searches the activity's whole window, dialogs excluded, for a view showing the text.
     */
    private static View find(Activity activity, String text) {
        return Screens.find(activity.getWindow().getDecorView(), text);
    }

    private static Date tomorrowAt(int hour) {
        // Yields tomorrow at the given hour with zero minutes, while the seconds and milliseconds
        // of now are kept. For example, tomorrowAt(9) on 31 January gives 1 February at 09:00,
        // because add rolls the month over.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        return c.getTime();
    }

    /** Signs in with a bound pupil and opens the visit history from the dashboard tile. */
    private PlaceholderActivity openHistory() {
        signIn();
        // The main screen is built directly after signIn() rather than reached through the login
        // screen.
        MainParentActivity main = Robolectric.buildActivity(MainParentActivity.class).setup().get();
        String label = context().getString(R.string.menu_label_family_visit);
        // The tile's label appears and the current student loads on their own schedules, so the
        // test waits for both.
        idleUntil(() -> App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue() != null
                && find(main, label) != null);
        Screens.click(find(main, label));
        return Screens.open(main, PlaceholderActivity.class);
    }

    /** Picks tomorrow in the date dialog that the time text opens, and the hour the time dialog proposes. */
    private static void pickTomorrow(View timeText) {
        timeText.performClick();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, which matches what updateDate expects.
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date dialog's listener open the time dialog, which then becomes the
        // latest dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The second idle lets the proposed time reach the form before the next pick.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Opens the application form from the history's add button and fills it in for tomorrow 08:00-17:00. */
    private static PlaceholderActivity fillApplication(PlaceholderActivity history, String name, String phone) {
        FragmentVisitHistoryBinding historyBinding = bindingOf(history);
        historyBinding.addButton.performClick();
        PlaceholderActivity apply = Screens.open(history, PlaceholderActivity.class);
        FragmentVisitApplyBinding form = bindingOf(apply);
        form.nameEdit.setText(name);
        form.phoneEdit.setText(phone);
        form.remarkEdit.setText("了解孩子在校情况");
        pickTomorrow(form.startTimeText);
        // The second picker, opened from tvAction, sets the end. With the proposed hours, this
        // gives the 08:00 and 17:00 that the first test checks.
        pickTomorrow(((FragmentVisitApplyBindingImpl) form).tvAction);
        return apply;
    }

    @Test
    public void applyForVisitShowsInHistoryAndDetail() {
        PlaceholderActivity history = openHistory();
        PlaceholderActivity apply = fillApplication(history, "王老师", teacher.phone);
        FragmentVisitApplyBinding form = bindingOf(apply);
        form.submitButton.performClick();
        // the form closes after its success tip's 1.5 s
        idleUntil(() -> {
            // Every check advances the main looper's clock by 100 ms, so the delayed close comes
            // due after about fifteen checks.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return apply.isFinishing();
        });

        // The application is the only visit on the server.
        VisitRoutes.Visit stored = server.data.visits.get(0);
        assertEquals(teacher.id, stored.intervieweeId);
        assertEquals("P", stored.status);
        // The failure message shows both stored times.
        assertTrue(stored.startTime + " " + stored.endTime, stored.startTime.endsWith(" 08:00:00") && stored.endTime.endsWith(" 17:00:00"));

        // While finishing, the form started the detail screen for the new visit.
        PlaceholderActivity detail = Screens.open(apply, PlaceholderActivity.class);
        idleUntil(() -> find(detail, context().getString(R.string.visit_state_pending)) != null);
        assertNotNull(find(detail, school.name));
        // The detail's options menu offers a cancel item for this visit.
        assertNotNull(shadowOf(detail).getOptionsMenu().findItem(R.id.menu_cancel));
        // The history refreshes, so the new visit shows there too.
        idleUntil(() -> find(history, "王老师") != null);
    }

    @Test
    public void cancelPendingVisitFromItsDetail() {
        // This visit is seeded directly on the server for tomorrow, from 09:00 to 11:00.
        VisitRoutes.Visit visit = VisitRoutes.addVisit(server, guardian, teacher, "参加家长会", tomorrowAt(9), tomorrowAt(11));
        PlaceholderActivity history = openHistory();
        idleUntil(() -> find(history, "王老师") != null);
        Screens.click(find(history, "王老师"));
        PlaceholderActivity detail = Screens.open(history, PlaceholderActivity.class);
        // 100 ms lets the detail load the visit and build its menu.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        // The cancel item carries an action view, so the click goes to that view.
        shadowOf(detail).getOptionsMenu().findItem(R.id.menu_cancel).getActionView().performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test waits both for the server's stored status to become C and for the detail to
        // close.
        idleUntil(() -> "C".equals(visit.status) && detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The detail and the history are separately built activities, so the detail's result is
        // handed to the history by hand, matched by the intent that started the detail.
        shadowOf(history).receiveResult(detail.getIntent(), Activity.RESULT_OK, null);
        idleUntil(() -> find(history, context().getString(R.string.status_canceled)) != null);
    }

    @Test
    public void unknownIntervieweeShowsServerMessage() {
        PlaceholderActivity history = openHistory();
        // No user has this name and phone, so the server refuses the application.
        PlaceholderActivity apply = fillApplication(history, "赵老师", "13911112222");
        ((FragmentVisitApplyBinding) bindingOf(apply)).submitButton.performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("未找到被访人，请核对姓名和手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(server.data.visits.isEmpty());
        // The form stays open after the refusal, and the server holds no visit.
        assertTrue(!apply.isFinishing());
    }

    @Test
    public void schoolSearchFiltersByNameAndOpensApplicationForTheSchool() {
        // Two schools exist, so the filter has one to hide.
        Data.School sunshine = server.addSchool("阳光实验小学");
        sunshine.address = "文化路1号";
        server.addSchool("第二中学");
        signIn();

        // The search host is created directly, with its title, its fragment class and no
        // arguments.
        Intent intent = PlaceholderActivity.createIntent(context(), "选择学校", SchoolSearchFragment.class, null);
        PlaceholderActivity search = Robolectric.buildActivity(PlaceholderActivity.class, intent).setup().get();
        Screens.layout(search);
        idleUntil(() -> find(search, "阳光实验小学") != null);
        assertNotNull(find(search, "第二中学"));

        FragmentSchoolSearchBinding binding = bindingOf(search);
        binding.searchInput.setText("阳光");
        // Typing filters the list, and the test waits until the non-matching school is gone.
        idleUntil(() -> find(search, "第二中学") == null);
        Screens.click(find(search, "阳光实验小学"));

        Intent next = Screens.nextIntent(search);
        assertEquals(VisitApplyFragment.class.getName(), next.getStringExtra(PlaceholderActivity.EXTRA_FRAGMENT));
        Bundle args = next.getBundleExtra(PlaceholderActivity.EXTRA_ARGUMENTS);
        // The chosen school's id goes to the new form as a fragment argument, and the search
        // screen closes.
        assertEquals(sunshine.id, args.getString("extra_visit_school_id"));
        assertTrue(search.isFinishing());
    }

    @Test
    public void myInfoRegistersTheVisitor() {
        signIn();
        Intent intent = PlaceholderActivity.createIntent(context(), "访客信息", VisitMyInfoFragment.class, null);
        PlaceholderActivity page = Robolectric.buildActivity(PlaceholderActivity.class, intent).setup().get();
        // The user-info form is a binding included inside the my-info page's binding.
        FragmentVisitUserInfoBindingImpl form = (FragmentVisitUserInfoBindingImpl) ((FragmentVisitMyInfoBindingImpl) bindingOf(page)).userInfo;
        form.nameEdit.setText("李华");
        form.plateEdit.setText("京A12345");
        form.submitButton.performClick();
        // The save is complete once the server holds a visitor record for the guardian.
        idleUntil(() -> VisitRoutes.visitorOf(server, guardian) != null);

        VisitRoutes.Visitor visitor = VisitRoutes.visitorOf(server, guardian);
        assertEquals("李华", visitor.name);
        assertEquals("京A12345", visitor.vehicleNumber);
        // No phone is typed; the stored phone is the signed-in guardian's.
        assertEquals(guardian.phone, visitor.phoneNumber);
    }
}
