/*
 * Drives the parent app end to end against the stub server of ServerTest, covering class notices
 * and system notices. Each test seeds a pupil of schoolClass bound to the guardian, plus a
 * teacher. It then signs in through the login screen, waits for the dashboard to hold the current
 * pupil, and walks the screens with the Screens helpers, following each started activity with
 * open. Class notices come from the server, and their read state is checked there. System notices
 * are either put straight into the ObjectBox store of PushMessage or raised with sendPush, and
 * they are checked on the list and through Robolectric's notification manager shadow.
 */
package cn.com.syrorix.edu.parent;

import static cn.com.syrorix.edu.parent.testing.Screens.click;
import static cn.com.syrorix.edu.parent.testing.Screens.find;
import static cn.com.syrorix.edu.parent.testing.Screens.nextIntent;
import static cn.com.syrorix.edu.parent.testing.Screens.open;
import static cn.com.syrorix.edu.parent.testing.Screens.tapTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import cn.com.syrorix.edu.parent.databinding.FragmentClassNoticeDetailBinding;
import cn.com.syrorix.edu.parent.testing.ServerTest;
import cn.com.syrorix.edu.parent.ui.MainParentActivity;
import cn.com.syrorix.edu.parent.ui.account.LoginActivity;
import cn.com.syrorix.edu.parent.ui.visit.VisitDetailFragment;
import cn.com.syrorix.edu.repository2.NotifyType;
import cn.com.syrorix.edu.repository2.entity.PushMessage;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.im.databinding.FragmentSystemNoticeSetBinding;
import com.syrorix.edu.im.ui.notice.NoticeListActivity;
import io.objectbox.Box;
import stubserver.Data;
import stubserver.HomeworkRoutes;
import stubserver.NoticeRoutes;
import unnamed.App;
import unnamed.DateUtils;
import unnamed.PushMessageFields;
import unnamed.StudentProfileSpec;

/** J26, J28: the class notices of the current pupil, a notice's detail marked read; the system notices stored from pushes. */
public class NoticeTest extends ServerTest {
    /**
     * Publisher of every class notice in these tests, set fresh by seedPupil before each test.
     */
    private Data.User teacher;

    @Before
    public void seedPupil() {
        // Binds a new pupil of schoolClass to the guardian, so after sign-in the current pupil's
        // class is schoolClass and only that class's notices should be listed.
        server.bindStudent(guardian, server.addStudent(schoolClass, "李小明", "男", "NT2024"), "母亲");
        // The teacher belongs to the same class and is the publisher whose name the detail screen
        // later shows.
        teacher = server.addTeacher(school, "王老师", "13900000009", schoolClass);
    }

    @Test
    public void classNoticeTileListsTheNoticesOfThePupilsClass() {
        NoticeRoutes.Notice spring = NoticeRoutes.publish(server, teacher, "春游通知", "<p>周五春游</p>", null, schoolClass);
        // Backdates the stub's record by 150 minutes after publishing, so the list shows a past
        // relative time; the expected text at the end comes from the same
        // DateUtils.formatRelativeTime call rather than being written out.
        spring.effectiveTime = new Date(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(150));
        // Published to a second class of the school, so it must never reach this pupil's list.
        NoticeRoutes.publish(server, teacher, "二班家长会", "<p>周六开会</p>", null, server.addClass(school, "一年级", "2班"));

        PlaceholderActivity list = openClassNotices();
        // The list loads asynchronously; waiting for the first title keeps the absence check below
        // from passing only because nothing has loaded yet.
        idleUntil(() -> find(list.getFragment().getView(), "春游通知") != null);

        assertNull(find(list.getFragment().getView(), "二班家长会"));
        // The row also shows the notice's body text, found here without its paragraph tags.
        assertTrue(find(list.getFragment().getView(), "周五春游") != null);
        assertTrue(find(list.getFragment().getView(), DateUtils.formatRelativeTime(context(), spring.effectiveTime)) != null);
    }

    @Test
    public void openingNoticeShowsItsContentAndMarksItReadOnServer() {
        // One attachment file of a single byte; only its name is checked later on the detail
        // screen.
        NoticeRoutes.Notice notice = NoticeRoutes.publish(server, teacher, "春游通知", "<p>周五春游</p>",
                Collections.singletonList(HomeworkRoutes.file(server, teacher, "notice", "日程.pdf", new byte[]{1})), schoolClass);
        PlaceholderActivity list = openClassNotices();
        idleUntil(() -> find(list.getFragment().getView(), "春游通知") != null);

        // The unread mark is the divider view inside the row that holds the title, reached through
        // the title view's parent.
        View unreadMark = ((View) find(list.getFragment().getView(), "春游通知").getParent()).findViewById(R.id.divider);
        assertEquals(View.VISIBLE, unreadMark.getVisibility());

        click(find(list.getFragment().getView(), "春游通知"));
        // open brings up the activity the click started, which hosts the detail fragment.
        PlaceholderActivity detail = open(list, PlaceholderActivity.class);
        // Opening the detail reports the read to the server; waiting on the stub's record keeps
        // the asserts from running before that request lands.
        idleUntil(() -> NoticeRoutes.hasRead(server, notice, guardian));
        // The same row view captured before the click is checked, so the list must change its mark
        // in place once the read is recorded.
        assertEquals(View.INVISIBLE, unreadMark.getVisibility());

        FragmentClassNoticeDetailBinding binding = DataBindingUtil.getBinding(detail.getFragment().getView());
        assertEquals("春游通知", binding.titletext.getText().toString());
        assertEquals("王老师", binding.publisherName.getText().toString());
        // The content goes into a WebView with a base URL; the check only needs the published HTML
        // somewhere inside the loaded data, so the screen may wrap it.
        assertTrue(shadowOf(binding.contentWebView).getLastLoadDataWithBaseURL().data.contains("<p>周五春游</p>"));
        assertTrue(find(binding.getRoot(), "日程.pdf") != null);
    }

    @Test
    public void systemNoticesShowStoredPushesOpenByTypeAndDeleteOnLongClick() {
        MainParentActivity main = signInToMain();
        // The box the app itself reads; messages put here appear in the list without any push
        // being sent.
        Box<PushMessage> box = App.INSTANCE.getBoxStore().boxFor(PushMessage.class);
        // The visit message is 2000 ms old and the leave message 1000 ms old, so the two carry
        // distinct times.
        box.put(push("visit-1", NotifyType.TYPE_VISIT_UPDATE, "访客申请已通过", 2000), push("leave-1", NotifyType.TYPE_STUDENT_LEAVE_RECEIPT, "请假已批准", 1000));

        main.findViewById(R.id.noticeCard).performClick();
        NoticeListActivity notices = open(main, NoticeListActivity.class);
        // Waits on the newer message's title as the sign that the list has loaded.
        idleUntil(() -> find(notices.getWindow().getDecorView(), "请假已批准") != null);

        click(find(notices.getWindow().getDecorView(), "访客申请已通过"));
        // Tapping a visit push starts a PlaceholderActivity that hosts VisitDetailFragment, with
        // the push id passed as extra_id in its arguments bundle.
        Intent detail = nextIntent(notices);
        assertEquals(VisitDetailFragment.class.getName(), detail.getStringExtra(PlaceholderActivity.EXTRA_FRAGMENT));
        assertEquals("visit-1", detail.getBundleExtra(PlaceholderActivity.EXTRA_ARGUMENTS).getString("extra_id"));
        // The tap also marks the stored message read in the box, not only on screen.
        assertTrue(box.query().equal(PushMessageFields.id, "visit-1").build().findFirst().isRead());

        View row = find(notices.getWindow().getDecorView(), "请假已批准");
        // The found view is the title text; the loop climbs to its first long-clickable ancestor,
        // which is the row.
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        // The long click shows a list dialog, taken here as the latest dialog.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        // The first item deletes the message, as the box count below confirms.
        shadowOf(items).performItemClick(0);
        idleUntil(() -> find(notices.getWindow().getDecorView(), "请假已批准") == null);

        // Only the leave message is removed; the visit message stays in the store.
        assertEquals(1, box.count());
        assertEquals("visit-1", box.getAll().get(0).id);
    }

    @Test
    public void noticeSwitchFromTheMenuStopsPushNotifications() {
        MainParentActivity main = signInToMain();
        main.findViewById(R.id.noticeCard).performClick();
        NoticeListActivity notices = open(main, NoticeListActivity.class);
        // Shadow of the system notification manager, used to see which notifications are currently
        // posted.
        ShadowNotificationManager shown = shadowOf((NotificationManager) notices.getSystemService(Context.NOTIFICATION_SERVICE));
        // Raised through sendPush, so it passes through the app's push handling and is posted
        // under the hash code of its id.
        push("visit-on", "访客已到达");
        assertNotNull(shown.getNotification("visit-on".hashCode()));

        // The list's options menu must carry the settings item before it is clicked.
        assertNotNull(shadowOf(notices).getOptionsMenu().findItem(R.id.menu_set));
        shadowOf(notices).clickMenuItem(R.id.menu_set);
        PlaceholderActivity settings = open(notices, PlaceholderActivity.class);
        FragmentSystemNoticeSetBinding binding = DataBindingUtil.getBinding(settings.getFragment().getView());
        // Notifications start enabled.
        assertTrue(binding.swNotice.isChecked());
        binding.swNotice.performClick();
        // Turning the switch off also clears the notification already posted, not only future
        // ones.
        assertNull(shown.getNotification("visit-on".hashCode()));

        push("visit-off", "访客已离开");
        // While switched off, the new push still reaches the list; only its system notification is
        // withheld.
        idleUntil(() -> find(notices.getWindow().getDecorView(), "访客已离开") != null);
        assertNull(shown.getNotification("visit-off".hashCode()));
    }

    /**
     * Sends a visit-update push whose body is the title followed by a fixed suffix.
     */
    private static void push(String id, String title) {
        sendPush(NotifyType.TYPE_VISIT_UPDATE.code, id, title, title + "，请查看");
    }

    /**
     * Builds, without storing, a push message dated age milliseconds before now; callers put it
     * into the box themselves.
     */
    private static PushMessage push(String id, NotifyType type, String title, long age) {
        PushMessage message = new PushMessage();
        message.id = id;
        message.type = type;
        message.title = title;
        message.msg = title + "，请查看";
        message.time = System.currentTimeMillis() - age;
        return message;
    }

    private MainParentActivity signInToMain() {
        // Signs in through the login screen with the guardian's username and the stub account's
        // password.
        LoginActivity login = signIn(guardian.username, "pass-123");
        // The login screen starts the main screen only after sign-in succeeds, so the test waits
        // for that intent before opening it.
        idleUntil(() -> MainParentActivity.class.getName().equals(nextActivity(login)));
        MainParentActivity main = open(login, MainParentActivity.class);
        // The dashboard tiles depend on the current pupil, which loads after the main screen
        // opens; waiting keeps taps from landing before the pupil is known.
        idleUntil(() -> App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue() != null);
        return main;
    }

    /** Signs in and taps the class-notice tile of the dashboard. */
    private PlaceholderActivity openClassNotices() {
        MainParentActivity main = signInToMain();
        tapTile(main, main.getString(R.string.menu_label_class_notice));
        // Class notices are hosted in a PlaceholderActivity, taken here from the tile tap's
        // started activity.
        return open(main, PlaceholderActivity.class);
    }
}
