/*
 * Checks how pushes become system notifications and where tapping them leads, the unread counts
 * pushes raise on dashboard tiles, and the upload of recorded crashes. Pushes are sent through
 * sendPush or PushManager.deliverPush. Their notifications are read from Robolectric's
 * notification manager shadow by the hash code of the push id, and each saved tap intent is
 * replayed by building its target activity. What that activity starts next is read from the
 * application's queue of started activities, which the tests clear before each step so that only
 * that step's intents are seen. screenOf and nextScreen reduce those intents to the class name of
 * the screen shown.
 */
package cn.com.syrorix.edu.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import cn.com.syrorix.edu.parent.testing.ServerTest;
import cn.com.syrorix.edu.parent.ui.MainParentActivity;
import cn.com.syrorix.edu.parent.ui.leave.LeaveDetailFragment;
import cn.com.syrorix.edu.parent.ui.leave.LeaveListFragment;
import cn.com.syrorix.edu.parent.ui.visit.VisitDetailFragment;
import cn.com.syrorix.edu.repository2.NotifyType;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.im.ui.notice.NoticeListActivity;
import stubserver.CrashRoutes;
import stubserver.Data;
import unnamed.CountRepository;
import unnamed.CrashReporter;
import unnamed.FileUtils;
import unnamed.PushManager;

/** J62-J66: notification click routing, push and chat notifications, pushes received, unread counts, crash upload. */
public class NotificationTest extends ServerTest {

    /**
     * Looked up afresh on each call, so it reflects what is posted at that moment.
     */
    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The screen a started intent names: the hosted fragment of a PlaceholderActivity, else the activity. */
    private static String screenOf(Intent intent) {
        // For example, an intent carrying VisitDetailFragment's name in EXTRA_FRAGMENT yields that
        // name, while one with no such extra yields its component, such as a TakerListActivity
        // class name.
        String fragment = intent.getStringExtra(PlaceholderActivity.EXTRA_FRAGMENT);
        return fragment != null ? fragment : intent.getComponent().getClassName();
    }

    private static Intent nextScreen() {
        // Takes started intents in order, skipping those with no component set; it returns null
        // once the queue is empty.
        Intent next = shadowOf((Application) context()).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf((Application) context()).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void tappedPushOfEachRoutedTypeOpensItsScreen() throws Exception {
        signIn();
        // Each row holds the push type, the activity the notification's tap intent targets, and
        // the screen that activity then opens: visit, leave and taker pushes go through
        // NoticeListActivity, class moments through MainParentActivity.
        Object[][] table = {
                {NotifyType.TYPE_VISIT_UPDATE, NoticeListActivity.class, VisitDetailFragment.class.getName()},
                {NotifyType.TYPE_STUDENT_LEAVE_RECEIPT, NoticeListActivity.class, LeaveDetailFragment.class.getName()},
                {NotifyType.TYPE_TAKER, NoticeListActivity.class, "com.syrorix.parent.view.activity.parent.TakerListActivity"},
                {NotifyType.TYPE_CLASS_MOMENTS, MainParentActivity.class, "com.syrorix.parent.view.activity.circle.ClassCircleActivity"},
        };
        for (Object[] row : table) {
            NotifyType type = (NotifyType) row[0];
            // A distinct id per type, "push-" followed by the type's code, so that each
            // notification is found by the hash code of that id.
            String id = "push-" + type.code;
            sendPush(type.code, id, "通知", "有新的消息");
            Notification notification = notifications().getNotification(id.hashCode());
            assertNotNull(type.name(), notification);

            // The pending intent's saved intent is what a tap would start; the test builds that
            // activity itself rather than sending the PendingIntent.
            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(type.name(), ((Class<?>) row[1]).getName(), tap.getComponent().getClassName());
            // Cleared so that the wait below ends only on what the tapped activity starts, not on
            // intents left from earlier rows.
            shadowOf((Application) context()).clearNextStartedActivities();
            // Building the target with the tap intent and running it through setup stands in for
            // the launch a tap would cause.
            Robolectric.buildActivity(((Class<?>) row[1]).asSubclass(Activity.class), tap).setup();
            idleUntil(() -> shadowOf((Application) context()).peekNextStartedActivity() != null);

            Intent opened = nextScreen();
            assertEquals(type.name(), row[2], screenOf(opened));
            // Only fragment screens carry arguments, and they must receive the push id as extra_id
            // so the detail loads that item.
            if (opened.getStringExtra(PlaceholderActivity.EXTRA_FRAGMENT) != null) {
                assertEquals(id, opened.getBundleExtra(PlaceholderActivity.EXTRA_ARGUMENTS).getString("extra_id"));
            }
        }

        // A second tap reaches the running main screen (onNewIntent) instead of stacking another one.
        ActivityController<MainParentActivity> main = Robolectric.buildActivity(MainParentActivity.class).setup();
        sendPush(NotifyType.TYPE_CLASS_MOMENTS.code, "moment-2", "通知", "有新的消息");
        Intent second = shadowOf(notifications().getNotification("moment-2".hashCode()).contentIntent).getSavedIntent();
        // Masking with both flags requires each one to be set, whatever other flags the intent
        // carries; for example, an intent with only CLEAR_TOP would mask to CLEAR_TOP alone and
        // fail.
        int reuse = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals(reuse, second.getFlags() & reuse);
        shadowOf((Application) context()).clearNextStartedActivities();
        // Delivers the second tap to the already running main activity, as those flags ask.
        main.newIntent(second);
        idleUntil(() -> shadowOf((Application) context()).peekNextStartedActivity() != null);
        assertEquals("com.syrorix.parent.view.activity.circle.ClassCircleActivity", screenOf(nextScreen()));
    }

    @Test
    public void pushWithContentIsShownAndEmptyOneIsNot() {
        signIn();
        // Counts notifications already posted, for example during sign-in, so the checks compare
        // against this baseline.
        int before = notifications().size();
        // A push with empty content, which must not raise the count.
        PushManager.deliverPush("校园通知", "m-1", "", null);
        idleUntil(() -> true);
        assertEquals(before, notifications().size());

        PushManager.deliverPush("校园通知", "m-2", "明天停课一天", null);
        idleUntil(() -> notifications().size() == before + 1);
        // The new notification is the first one past the baseline in the shadow's list.
        Notification shown = notifications().getAllNotifications().get(before);
        assertEquals("明天停课一天", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A plain push's tap opens the main screen.
        assertEquals(MainParentActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Depth-first search for a shown TextView whose text equals title exactly, taking its parent
     * as the tile; hidden matches are skipped, and null is returned when no visible one exists.
     */
    private static View findTile(View root, String title) {
        if (root instanceof TextView && title.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (View) root.getParent();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findTile(((ViewGroup) root).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView countOf(View tile) {
        // The tile's count badge is its subtitle text.
        return tile.findViewById(R.id.subtitleText);
    }

    @Test
    public void leaveCountShowsOnItsTileAndClearsWhenTheLeaveListIsLeft() {
        // A bound pupil is needed for the dashboard to show the leave tile.
        Data.Student pupil = server.addStudent(schoolClass, "李小明", "男", "LXM001");
        server.bindStudent(guardian, pupil, "父亲");
        signIn();
        // The main screen is built directly after sign-in rather than through the login screen's
        // intent.
        MainParentActivity main = Robolectric.buildActivity(MainParentActivity.class).setup().get();
        String leave = main.getString(R.string.menu_label_stud_leave);
        idleUntil(() -> findTile(main.getWindow().getDecorView(), leave) != null);

        sendPush(NotifyType.TYPE_STUDENT_LEAVE_RECEIPT.code, "leave-1", "通知", "有新的消息");
        // The badge appears once the push's count reaches the tile, and its text is the count: "1"
        // after one push.
        idleUntil(() -> countOf(findTile(main.getWindow().getDecorView(), leave)).getVisibility() == View.VISIBLE);
        assertEquals("1", countOf(findTile(main.getWindow().getDecorView(), leave)).getText().toString());

        shadowOf((Application) context()).clearNextStartedActivities();
        findTile(main.getWindow().getDecorView(), leave).performClick();
        // The tile click starts the leave list, which screenOf reports by its fragment.
        Intent list = nextScreen();
        assertEquals(LeaveListFragment.class.getName(), screenOf(list));
        ActivityController<PlaceholderActivity> leaveList = Robolectric.buildActivity(PlaceholderActivity.class, list).setup();
        // Leaving the list by pausing, stopping and destroying it is what should reset the count.
        leaveList.pause().stop().destroy();

        // The repository's count for leave receipts reads 0 right after destroy, while the tile
        // hides its badge later, hence the wait that follows.
        assertEquals(0, CountRepository.INSTANCE.getCount(NotifyType.TYPE_STUDENT_LEAVE_RECEIPT));
        idleUntil(() -> countOf(findTile(main.getWindow().getDecorView(), leave)).getVisibility() != View.VISIBLE);
    }

    @Test
    public void recordedCrashIsUploadedAtSignInAndItsFileRemoved() {
        // Recording before sign-in leaves exactly one file with the .cr suffix in the crash
        // directory.
        CrashReporter.INSTANCE.recordCrash(context(), new IllegalStateException("测试崩溃"));
        File dir = FileUtils.getCrashDir(context());
        assertEquals(1, dir.listFiles((d, name) -> name.endsWith(".cr")).length);

        signIn();
        // Sign-in uploads pending crashes and deletes each file; waiting on the emptied directory
        // covers both steps.
        idleUntil(() -> dir.listFiles((d, name) -> name.endsWith(".cr")).length == 0);
        // The stub keeps one crash record whose stack trace includes the exception message, tagged
        // with platform "Android" and the app's package name.
        assertEquals(1, server.data.crashes.size());
        CrashRoutes.Crash crash = server.data.crashes.get(0);
        assertTrue(crash.stackTrace.contains("测试崩溃"));
        assertEquals("Android", crash.platform);
        assertEquals(context().getPackageName(), crash.pkgName);
    }
}
