/*
 * Drives the children screens against the server that ServerTest provides. openChildren signs in
 * and reaches the list. submitCode, next and started step through the bind flow by catching each
 * started intent and building that activity, and rows lays out the list's RecyclerView to read its
 * bound rows. Each test seeds pupils and bindings, acts on the screens, and waits with idleUntil
 * before checking both the screens and server.data. The started-intent queue is shared, so helpers
 * drain it as they search, and a test clears it before a tap whose start it looks for later.
 */
package cn.com.syrorix.edu.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.syrorix.edu.parent.databinding.ActivityBindChildStep1Binding;
import cn.com.syrorix.edu.parent.databinding.ActivityBindChildStep2Binding;
import cn.com.syrorix.edu.parent.databinding.ActivityBindChildStep3Binding;
import cn.com.syrorix.edu.parent.databinding.ListItemChildBinding;
import cn.com.syrorix.edu.parent.testing.Screens;
import cn.com.syrorix.edu.parent.testing.ServerTest;
import cn.com.syrorix.edu.parent.ui.MainParentActivity;
import cn.com.syrorix.edu.parent.ui.children.BindChildActivity;
import cn.com.syrorix.edu.parent.ui.homework.HomeworkFragment;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.im.ui.UserInfoActivity;
import stubserver.DashboardRoutes;
import stubserver.Data;
import stubserver.HomeworkRoutes;
import unnamed.App;
import unnamed.StudentProfileSpec;

/** J11, J12: the children list from the Me tab, binding a pupil in three steps, unbinding, the family dialog. */
public class ChildrenTest extends ServerTest {

    /** Signs in and opens the children list the way the Me tab's item does. */
    private PlaceholderActivity openChildren() {
        // signIn comes from ServerTest; clearing afterwards drops the screens sign-in started, so
        // the queue then holds only what the Me tab and its item start.
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // A fresh main screen is built rather than the one sign-in started, and its Me tab is
        // chosen directly.
        MainParentActivity main = Robolectric.buildActivity(MainParentActivity.class).setup().get();
        main.showTab("me");
        idle();
        // The click only queues a PlaceholderActivity intent; the next line builds that activity
        // from it, since Robolectric does not start activities by itself.
        main.findViewById(R.id.nav_settings_children).performClick();
        PlaceholderActivity list = Robolectric.buildActivity(PlaceholderActivity.class, started(PlaceholderActivity.class)).setup().get();
        idle();
        return list;
    }

    /**
     * Runs the tasks already due on the main looper without moving its clock forward.
     */
    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The bound rows of the list now shown. */
    private static List<ListItemChildBinding> rows(Activity activity) {
        // Searches down from the content view for the first RecyclerView, depth first.
        RecyclerView recycler = find(activity.findViewById(android.R.id.content), RecyclerView.class);
        // Measures and lays out at 480 by 2000 pixels so the adapter binds child views; without a
        // layout pass the list has no children and rows would be empty. Only rows that fit in
        // those 2000 pixels are returned.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 2000);
        List<ListItemChildBinding> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            // getBinding gives the data binding attached to each row's root; a row without one
            // adds null.
            rows.add(DataBindingUtil.getBinding(recycler.getChildAt(i)));
        }
        return rows;
    }

    /**
     * Depth first: the view itself is tested, then each child in order; null when nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Step 0 of the bind flow, opened by the list's add button, with the invitation code typed and sent. */
    private BindChildActivity submitCode(Activity list, String code) {
        // The add button queues BindChildActivity; started() then takes that intent off the queue,
        // and the step is built from it.
        list.findViewById(R.id.addButton).performClick();
        BindChildActivity step0 = Robolectric.buildActivity(BindChildActivity.class, started(BindChildActivity.class)).setup().get();
        ActivityBindChildStep1Binding binding = binding(step0);
        // Typing into the inner editText and clicking the button sends the code; the answer
        // arrives later, so the caller must wait for it.
        binding.paddingEditBinding.editText.setText(code);
        binding.button.performClick();
        return step0;
    }

    /** The last screen of this type that was started (the started screens are taken off the queue). */
    private static Intent started(Class<? extends Activity> type) {
        Intent found = null;
        // Drains the whole queue, overwriting earlier matches: with two starts of the same type
        // the later one wins, and starts of other types are dropped for good.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                found = next;
            }
        }
        // Fails the test, naming the type, when no such start was queued.
        assertNotNull(type.getSimpleName() + " was not started", found);
        return found;
    }

    /** The next step, once the step before has started it. */
    private static BindChildActivity next(Activity step) {
        // nextActivity and idleUntil come from ServerTest; the wait ends once the step's next
        // started activity is another BindChildActivity.
        idleUntil(() -> BindChildActivity.class.getName().equals(nextActivity(step)));
        // started() removes that intent from the queue, and setup brings the new step up to
        // resumed.
        return Robolectric.buildActivity(BindChildActivity.class, started(BindChildActivity.class)).setup().get();
    }

    @Test
    public void bindByInvitationCodeListsThePupilAsCurrent() {
        // The pupil is seeded unbound with code INV-100, so the list starts empty and the code is
        // the only route to binding it.
        Data.Student pupil = server.addStudent(schoolClass, "王小明", "男", "INV-100");
        PlaceholderActivity list = openChildren();
        assertTrue(rows(list).isEmpty());

        // Variable names count from 0 while the binding classes count from 1: submitCode fills the
        // code screen, next gives the confirm screen with the pupil's name, and a second next
        // gives the relation screen.
        BindChildActivity step1 = next(submitCode(list, "INV-100"));
        ActivityBindChildStep2Binding confirm = binding(step1);
        assertEquals("王小明", confirm.nameView.getText().toString());
        confirm.button.performClick();
        BindChildActivity step2 = next(step1);
        ActivityBindChildStep3Binding relation = binding(step2);
        relation.nextButton.performClick();
        // The flow ends when the relation step finishes; it must have set result code 300, and the
        // server must hold exactly one binding, for this pupil.
        idleUntil(step2::isFinishing);

        assertEquals(300, shadowOf(step2).getResultCode());
        assertEquals(1, server.data.bindings.size());
        assertEquals(pupil.id, server.data.bindings.get(0).studentId);
        // The list updates after the bind, so the test waits for one row with the pupil's name
        // instead of checking at once.
        idleUntil(() -> rows(list).size() == 1 && "王小明".contentEquals(rows(list).get(0).profileIdText.getText()));
        // The newly bound pupil must also be the repository's current student, and its row must
        // show the selected mark.
        assertEquals(pupil.id, App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue().getId());
        assertEquals(View.VISIBLE, rows(list).get(0).selectedImage.getVisibility());
    }

    @Test
    public void unbindRemovesThePupilFromServerAndList() {
        Data.Student pupil = server.addStudent(schoolClass, "王小明", "男", "INV-101");
        // Bound on the server before the list opens, so the list loads one row from the start.
        server.bindStudent(guardian, pupil, "父亲");
        PlaceholderActivity list = openChildren();
        idleUntil(() -> rows(list).size() == 1);

        // The edit menu item shows the delete marks; the delete tap then asks for confirmation,
        // and the positive button sends the unbind.
        shadowOf(list).clickMenuItem(R.id.edit);
        idle();
        ListItemChildBinding row = rows(list).get(0);
        assertEquals(View.VISIBLE, row.deleteImage.getVisibility());
        row.deleteImage.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> rows(list).isEmpty());

        // The server's binding list must be empty once the row has gone.
        assertTrue(server.data.bindings.isEmpty());
    }

    @Test
    public void tapOnASecondPupilMakesItCurrentForDashboardAndHomework() {
        // The second pupil is in another school and class with its own news and homework, so the
        // dashboard and homework can only show them if the current pupil really changed.
        Data.School other = server.addSchool("第二小学");
        Data.SchoolClass otherClass = server.addClass(other, "三年级", "2班");
        server.bindStudent(guardian, server.addStudent(schoolClass, "王小明", "男", "INV-103"), "父亲");
        Data.Student second = server.addStudent(otherClass, "王小红", "女", "INV-104");
        server.bindStudent(guardian, second, "父亲");
        DashboardRoutes.addNews(server, other, "二小运动会", server.getBaseUrl() + "news/2.png", server.getBaseUrl() + "news/2.html", true, "guardian");
        // Due one day from now: 24 * 3600 * 1000 ms is 86,400,000 ms.
        HomeworkRoutes.publish(server, server.addTeacher(other, "赵老师", "13900000010", otherClass), otherClass, "语文", "背诵第五课",
                new Date(System.currentTimeMillis() + 24 * 3600 * 1000L));
        PlaceholderActivity list = openChildren();
        idleUntil(() -> rows(list).size() == 2);

        // Row 1 is the second pupil, checked by name before the tap.
        ListItemChildBinding row = rows(list).get(1);
        assertEquals("王小红", row.profileIdText.getText().toString());
        row.getRoot().performClick();
        // After the tap the selected mark moves: row 1 shows it, row 0 hides it, and the
        // repository's current pupil is the second one.
        idleUntil(() -> rows(list).get(1).selectedImage.getVisibility() == View.VISIBLE);
        assertEquals(second.id, App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue().getId());
        assertEquals(View.GONE, rows(list).get(0).selectedImage.getVisibility());

        // A new main screen must show the second school's news; the homework tile then opens a
        // PlaceholderActivity whose first pager page must list the other class's homework.
        MainParentActivity main = Robolectric.buildActivity(MainParentActivity.class).setup().get();
        Screens.layout(main);
        idleUntil(() -> Screens.find(main.getWindow().getDecorView(), "二小运动会") != null);
        // Clears the queue so that only the tile's start is queued when Screens.open looks.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.tapTile(main, main.getString(R.string.menu_label_homework));
        HomeworkFragment homework = (HomeworkFragment) Screens.open(main, PlaceholderActivity.class).getFragment();
        idleUntil(() -> Screens.find(homework.pagerAdapter.fragments[0].getView(), "背诵第五课") != null);
    }

    @Test
    public void unknownInvitationCodeShowsTheServersMessage() {
        PlaceholderActivity list = openChildren();
        BindChildActivity step0 = submitCode(list, "NO-SUCH");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextActivity(step0));
        assertFalse(step0.isFinishing());
    }

    @Test
    public void familyDialogListsTheGuardiansAndOpensOne() {
        Data.Student pupil = server.addStudent(schoolClass, "王小明", "男", "INV-102");
        // A second guardian bound to the same pupil, so the family dialog lists two members, with
        // this one at position 1.
        Data.User mother = server.addGuardian("赵敏", "13700000002", "zhaomin", "pass-456");
        server.bindStudent(guardian, pupil, "父亲");
        server.bindStudent(mother, pupil, "母亲");
        PlaceholderActivity list = openChildren();
        idleUntil(() -> rows(list).size() == 1);

        // confirmButton opens the family dialog; the wait polls until the latest dialog is an
        // AlertDialog.
        rows(list).get(0).confirmButton.performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView members = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, members.getAdapter().getCount());
        // Clicks position 1; the profile screen started for it must carry the mother's id
        // somewhere in its extras, checked through the extras' toString.
        members.performItemClick(members.getChildAt(1), 1, 1);

        Intent profile = started(UserInfoActivity.class);
        assertTrue(profile.getExtras().toString().contains(mother.id));
    }
}
