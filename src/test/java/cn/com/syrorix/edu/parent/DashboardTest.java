/*
 * Drives the parent app's main screen under Robolectric against the stub server inherited from
 * ServerTest. Each test seeds server data such as a bound pupil, news items or a push, signs in,
 * builds MainParentActivity and idles until the expected labels appear. It then asserts on views
 * and on the next started intent. The helpers share the inherited server, school, schoolClass and
 * guardian. Module screens hosted in PlaceholderActivity are identified by the fragment class name
 * in its extra rather than by the activity.
 */
package cn.com.syrorix.edu.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.com.syrorix.edu.parent.testing.Screens;
import cn.com.syrorix.edu.parent.testing.ServerTest;
import cn.com.syrorix.edu.parent.ui.MainParentActivity;
import cn.com.syrorix.edu.parent.ui.children.BindChildActivity;
import cn.com.syrorix.edu.parent.ui.dashboard.DashboardCommentActivity;
import cn.com.syrorix.edu.parent.ui.homework.HomeworkFragment;
import cn.com.syrorix.edu.parent.ui.leave.LeaveListFragment;
import cn.com.syrorix.edu.parent.ui.notice.ClassNoticeListFragment;
import cn.com.syrorix.edu.parent.ui.visit.VisitHistoryFragment;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.edu.im.ui.notice.NoticeListActivity;
import com.syrorix.edu.im.ui.webview.WebViewFragment;
import stubserver.DashboardRoutes;
import stubserver.Data;

/** J15, J16: the dashboard of the main screen (module tiles, push-notice card, school news) and the comment input. */
public class DashboardTest extends ServerTest {

    /**
     * Creates a pupil in the seeded class and binds it to the guardian, so that the tiles open
     * their modules instead of asking to bind a child.
     */
    private Data.Student bindPupil() {
        Data.Student pupil = server.addStudent(schoolClass, "李小明", "男", "LXM001");
        server.bindStudent(guardian, pupil, "父亲");
        return pupil;
    }

    /** Signs in and opens the main screen; waits until its dashboard shows the tiles. */
    private MainParentActivity openDashboard() {
        // Signing in has to come before the activity is built, because the dashboard loads its
        // data for the current session.
        signIn();
        MainParentActivity main = Robolectric.buildActivity(MainParentActivity.class).setup().get();
        Screens.layout(main);
        // Waits for the class-notice tile label, which shows only once the dashboard's tiles are
        // built; searching earlier would miss them.
        idleUntil(() -> Screens.find(main.getWindow().getDecorView(), "班级通知") != null);
        // Start-up may launch activities of its own; clearing them makes the next intent a test
        // reads the one its own click caused.
        shadowOf(main.getApplication()).clearNextStartedActivities();
        return main;
    }

    /**
     * Returns the fragment class name that a PlaceholderActivity intent asks to host, after
     * asserting that the intent targets PlaceholderActivity; any other target fails the test.
     */
    private static String fragmentOf(Intent intent) {
        assertEquals(PlaceholderActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(PlaceholderActivity.EXTRA_FRAGMENT);
    }

    @Test
    public void dashboardShowsTilesSchoolNewsAndTheLatestPushNotice() {
        bindPupil();
        // Both news items share one page URL and differ only in the flag after it, so the item
        // added with false (the draft) isolates the filtering asserted further down.
        String page = server.getBaseUrl() + "news/1.html";
        DashboardRoutes.addNews(server, school, "春季运动会", server.getBaseUrl() + "news/1.png", page, true, "guardian");
        DashboardRoutes.addNews(server, school, "未发布的草稿", server.getBaseUrl() + "news/2.png", page, false, "guardian");
        signIn();
        // The push arrives after sign-in but before the activity exists, so the card must show a
        // push received earlier; its title and body are both asserted below.
        sendPush("viewNotice", "n1", "停课通知", "明天因雪停课");

        MainParentActivity main = Robolectric.buildActivity(MainParentActivity.class).setup().get();
        Screens.layout(main);
        View screen = main.getWindow().getDecorView();
        // Waits for both the news title and the push card, since they load independently.
        idleUntil(() -> Screens.find(screen, "春季运动会") != null && Screens.find(screen, "停课通知") != null);
        shadowOf(main.getApplication()).clearNextStartedActivities();

        ViewPager pages = main.findViewById(R.id.viewPager);
        // The tile pager has two pages; the vote tile sits on the second, which is why the test
        // switches to page 1 before looking for it.
        assertEquals(2, pages.getAdapter().getCount());
        for (String tile : new String[]{"班级通知", "学生请假", "班级圈", "家庭作业", "每周食谱", "接送记录", "接送人", "家长来访"}) {
            assertNotNull(tile, Screens.find(screen, tile));
        }
        // Passing false jumps to the page without scrolling, and the layout that follows lets the
        // second page's views be found.
        pages.setCurrentItem(1, false);
        Screens.layout(main);
        assertNotNull(Screens.find(screen, "投票"));
        // The news item stored with the false flag is never listed.
        assertNull(Screens.find(screen, "未发布的草稿"));
        assertNotNull(Screens.find(screen, "明天因雪停课"));

        // Tapping the push card starts NoticeListActivity directly, not a PlaceholderActivity.
        Screens.click(Screens.find(screen, "停课通知"));
        assertEquals(NoticeListActivity.class.getName(), Screens.nextIntent(main).getComponent().getClassName());
    }

    @Test
    public void eachTileOpensItsModule() {
        bindPupil();
        MainParentActivity main = openDashboard();
        // The tiles depend on a current pupil, so the test waits for one before tapping; without
        // it a tile shows the bind dialog, as the next test checks.
        awaitCurrentPupil();
        // Each row pairs a tile label with what it must open: a fragment name for modules hosted
        // in PlaceholderActivity, otherwise an activity class name given as a string.
        String[][] tiles = {
                {"班级通知", ClassNoticeListFragment.class.getName()},
                {"学生请假", LeaveListFragment.class.getName()},
                {"家庭作业", HomeworkFragment.class.getName()},
                {"接送记录", SimpleFragment.class.getName()},
                {"家长来访", VisitHistoryFragment.class.getName()},
                {"班级圈", "com.syrorix.parent.view.activity.circle.ClassCircleActivity"},
                {"每周食谱", "com.syrorix.parent.view.activity.recipe.RecipeActivity"},
                {"接送人", "com.syrorix.parent.view.activity.parent.TakerListActivity"},
                {"投票", "com.syrorix.parent.view.activity.vote.VoteListActivity"}};
        ViewPager pages = main.findViewById(R.id.viewPager);
        for (String[] tile : tiles) {
            // Only the vote tile lives on pager page 1, and every other tile is on page 0, so the
            // page is set again before each tap.
            pages.setCurrentItem("投票".equals(tile[0]) ? 1 : 0, false);
            Screens.click(Screens.find(main.getWindow().getDecorView(), tile[0]));
            Intent next = Screens.nextIntent(main);
            // Reduces both launch styles to one name: the hosted fragment for PlaceholderActivity,
            // else the activity class.
            String opened = PlaceholderActivity.class.getName().equals(next.getComponent().getClassName())
                    ? next.getStringExtra(PlaceholderActivity.EXTRA_FRAGMENT) : next.getComponent().getClassName();
            // The tile label is the assertion message, so a failure names the tile.
            assertEquals(tile[0], tile[1], opened);
        }
    }

    @Test
    public void withoutABoundPupilATileAsksToBindOne() {
        // No pupil is bound here, so tapping the homework tile shows a dialog instead of opening
        // homework.
        MainParentActivity main = openDashboard();
        Screens.click(Screens.find(main.getWindow().getDecorView(), "家庭作业"));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets any work queued by the button click run before the next
        // intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(BindChildActivity.class.getName(), Screens.nextIntent(main).getComponent().getClassName());
    }

    @Test
    public void aNewsItemOpensItsPage() {
        bindPupil();
        String page = server.getBaseUrl() + "news/7.html";
        DashboardRoutes.addNews(server, school, "开学典礼", server.getBaseUrl() + "news/7.png", page, true, "guardian");
        MainParentActivity main = openDashboard();
        View screen = main.getWindow().getDecorView();
        idleUntil(() -> Screens.find(screen, "开学典礼") != null);

        // R.id.pager is the news carousel, separate from the tile pager R.id.viewPager; its first
        // child is the only published item.
        ViewPager news = main.findViewById(R.id.pager);
        news.getChildAt(0).performClick();
        Intent next = Screens.nextIntent(main);
        assertEquals(WebViewFragment.class.getName(), fragmentOf(next));
        // Building the hosted activity from the captured intent checks that the web fragment
        // really loads the news page URL.
        PlaceholderActivity shown = Robolectric.buildActivity(PlaceholderActivity.class, next).setup().get();
        WebViewFragment web = (WebViewFragment) shown.getSupportFragmentManager().getFragments().get(0);
        assertEquals(page, shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void commentScreenSendsTheTypedCommentBack() {
        // The extra_data string becomes the input's hint.
        Intent intent = new Intent(context(), DashboardCommentActivity.class).putExtra("extra_data", "回复李华");
        Activity comment = Robolectric.buildActivity(DashboardCommentActivity.class, intent).setup().get();
        EditText input = comment.findViewById(2131362143);
        TextView send = comment.findViewById(2131363147);
        assertEquals("回复李华", input.getHint().toString());
        // Send starts disabled while the input is empty and enables once text is typed.
        assertFalse(send.isEnabled());

        input.setText("谢谢老师");
        assertTrue(send.isEnabled());
        send.performClick();
        // The typed text is handed out through the static commentResult holder, and the screen
        // finishes after sending.
        assertEquals("谢谢老师", DashboardCommentActivity.commentResult.getValue().getData());
        assertTrue(comment.isFinishing());
    }
}
