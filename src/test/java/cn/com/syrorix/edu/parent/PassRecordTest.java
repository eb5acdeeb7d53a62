/*
 * Robolectric tests of the pupil's pass records and the capture timeline, run against the
 * ServerTest server. openDashboard seeds and binds a pupil, signs in and waits for the dashboard's
 * pass record entry. Tests then add passes or captures dated relative to now with at, open a
 * screen and wait for texts to appear or vanish. tapDay picks a day on the records calendar, and
 * openTimeline starts the timeline with the fragment arguments the test gives it. The last two
 * tests serve the school map as bytes that are not an image and as an address that cannot be
 * reached, and expect a failure toast either way.
 */
package cn.com.syrorix.edu.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;

import javax.imageio.ImageIO;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.com.syrorix.edu.parent.databinding.FragmentTakerRecordBinding;
import cn.com.syrorix.edu.parent.testing.Screens;
import cn.com.syrorix.edu.parent.testing.ServerTest;
import cn.com.syrorix.edu.parent.ui.MainParentActivity;
import cn.com.syrorix.edu.parent.ui.timeline.PointFragment;
import cn.com.syrorix.edu.parent.ui.timeline.TimeLineViewModel;
import com.necer.calendar.BaseCalendar;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.SimpleFragment;
import stubserver.Data;
import stubserver.PassRoutes;

/** J36, J37: the pupil's pick-up pass records by day, the capture timeline and the capture's point on the school map. */
public class PassRecordTest extends ServerTest {

    private Data.Student pupil;

    /**
     * Gives local time daysAgo days before now, at hour:minute with the seconds zeroed; at(1, 17,
     * 5) is yesterday at 17:05.
     */
    private static Date at(int daysAgo, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        return c.getTime();
    }

    private MainParentActivity openDashboard() {
        // The pupil is created and bound before signIn. It is kept in the field so that tests can
        // attach passes and captures to it.
        pupil = server.addStudent(schoolClass, "李小明", "男", "LXM001");
        server.bindStudent(guardian, pupil, "父亲");
        signIn();
        MainParentActivity main = Robolectric.buildActivity(MainParentActivity.class).setup().get();
        Screens.layout(main);
        idleUntil(() -> Screens.find(main.getWindow().getDecorView(), "接送记录") != null);
        awaitCurrentPupil();
        // Clears earlier starts, so that only screens opened by the test's own taps stay queued.
        shadowOf(main.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** Taps the day on the calendar's page, turning to the previous page when the day is not on it. */
    private static void tapDay(BaseCalendar calendar, LocalDate day) {
        // Searches the current page, then one page back after toLastPager; a day on neither page
        // fails the test. For example, yesterday is found on the first of a month only after
        // turning back.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < calendar.cells.length; i++) {
                if (calendar.cellDates[i].equals(day)) {
                    calendar.cells[i].performClick();
                    return;
                }
            }
            calendar.toLastPager();
        }
        throw new AssertionError("no cell for " + day);
    }

    /** Opens the timeline as the code hosts it: a SimpleFragment of fragment_time_line with TimeLineViewModel. */
    private static PlaceholderActivity openTimeline(MainParentActivity main) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_theme", R.style.AppTheme_AppBarOverlay);
        SimpleFragment.putArguments(bundle, R.layout.fragment_time_line, 271, TimeLineViewModel.class);
        // Started with the timeline menu label as its title and request code 0; Screens.open then
        // yields the new screen.
        PlaceholderActivity.start(main, main.getString(R.string.menu_label_timeline), SimpleFragment.class, bundle, 0);
        return Screens.open(main, PlaceholderActivity.class);
    }

    @Test
    public void passRecordsListTheDaysPassesAndFollowTheChosenDate() {
        MainParentActivity main = openDashboard();
        // Two passes are today and one is yesterday. The screen opens on today, so only the first
        // two should show.
        PassRoutes.addTakerPass(server, pupil, "王芳", "奶奶", "13900000011", null, "in", at(0, 7, 50));
        PassRoutes.addTakerPass(server, pupil, "李华", "父亲", "13700000001", null, "out", at(0, 16, 30));
        PassRoutes.addTakerPass(server, pupil, "张强", "叔叔", "13900000012", null, "out", at(1, 17, 5));

        Screens.click(Screens.find(main.getWindow().getDecorView(), "接送记录"));
        PlaceholderActivity records = Screens.open(main, PlaceholderActivity.class);
        View screen = records.getWindow().getDecorView();
        // Names appear with the relation in full-width parentheses, and the heading includes the
        // pupil's name.
        idleUntil(() -> Screens.find(screen, "李华（父亲）") != null);
        assertNotNull(Screens.find(screen, "王芳（奶奶）"));
        assertNotNull(Screens.find(screen, "16:30"));
        assertNotNull(Screens.find(screen, "李小明的接送记录"));
        assertNull(Screens.find(screen, "张强（叔叔）"));

        Fragment page = records.getSupportFragmentManager().getFragments().get(0);
        FragmentTakerRecordBinding binding = DataBindingUtil.getBinding(page.getView());
        // Choosing yesterday swaps the list to yesterday's single pass. Two days ago has no
        // passes, so the empty text appears.
        tapDay(binding.calendar.monthCalendar, LocalDate.now().minusDays(1));
        idleUntil(() -> Screens.find(screen, "张强（叔叔）") != null && Screens.find(screen, "李华（父亲）") == null);

        tapDay(binding.calendar.monthCalendar, LocalDate.now().minusDays(2));
        idleUntil(() -> Screens.find(screen, "暂无接送记录") != null && Screens.find(screen, "张强（叔叔）") == null);
    }

    @Test
    public void timelineListsTheCapturesAndTheirPointOnTheSchoolMap() throws IOException {
        MainParentActivity main = openDashboard();
        // Each capture carries two coordinate strings. The third capture is dated yesterday and
        // must stay off today's timeline.
        PassRoutes.addCapture(server, pupil, "校门摄像头", at(0, 8, 5), null, "25", "40");
        PassRoutes.addCapture(server, pupil, "操场摄像头", at(0, 10, 30), null, "60", "70");
        PassRoutes.addCapture(server, pupil, "食堂摄像头", at(1, 11, 45), null, "10", "10");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 200×100 PNG is served as the map, so that the decoded bitmap's size can be
        // checked.
        ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", png);
        PassRoutes.setSchoolMap(server, school, "map.png", png.toByteArray());

        PlaceholderActivity timeline = openTimeline(main);
        View screen = timeline.getWindow().getDecorView();
        idleUntil(() -> Screens.find(screen, "校门摄像头") != null && Screens.find(screen, "操场摄像头") != null);
        assertNotNull(Screens.find(screen, "08:05"));
        assertNull(Screens.find(screen, "食堂摄像头"));

        Screens.click(Screens.find(screen, "校门摄像头"));
        // The point screen does not start at once after the tap, so the test waits for it.
        idleUntil(() -> nextActivity(timeline) != null);
        PlaceholderActivity point = Screens.open(timeline, PlaceholderActivity.class);
        PointFragment fragment = (PointFragment) point.getSupportFragmentManager().getFragments().get(0);
        Bitmap shown = ((BitmapDrawable) fragment.imageView.getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        assertEquals(100, shown.getHeight());
        // The map is expected to be saved under a path ending in map_ plus the school's id. The
        // tapped capture's "25" and "40" are expected to give a starting point of 0.25 and 0.6.
        assertTrue(fragment.mapFilePath.endsWith("map_" + school.id));
        assertEquals(0.25f, fragment.initialX, 0.001f);
        assertEquals(0.6f, fragment.initialY, 0.001f);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSchoolMapThatIsNoImageShowsTheFailure() {
        MainParentActivity main = openDashboard();
        PassRoutes.addCapture(server, pupil, "校门摄像头", at(0, 8, 5), null, "25", "40");
        PassRoutes.setSchoolMap(server, school, "map.png", "<html>维护中</html>".getBytes(StandardCharsets.UTF_8));

        PlaceholderActivity timeline = openTimeline(main);
        View screen = timeline.getWindow().getDecorView();
        idleUntil(() -> Screens.find(screen, "校门摄像头") != null);
        Screens.click(Screens.find(screen, "校门摄像头"));
        idleUntil(() -> nextActivity(timeline) != null);
        PlaceholderActivity point = Screens.open(timeline, PlaceholderActivity.class);

        assertEquals(timeline.getString(R.string.time_line_map_load_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(point.isFinishing());
    }

    @Test
    public void aSchoolMapThatCannotBeDownloadedShowsTheFailure() {
        MainParentActivity main = openDashboard();
        PassRoutes.addCapture(server, pupil, "校门摄像头", at(0, 8, 5), null, "25", "40");
        // Nothing is expected to listen on port 1 of the loopback address, so the download fails.
        // The toast appears and no point screen is started.
        PassRoutes.setSchoolMapUrl(server, school, "http://127.0.0.1:1/map.png");

        PlaceholderActivity timeline = openTimeline(main);
        View screen = timeline.getWindow().getDecorView();
        idleUntil(() -> Screens.find(screen, "校门摄像头") != null);
        Screens.click(Screens.find(screen, "校门摄像头"));
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(timeline.getString(R.string.time_line_map_load_fail), ShadowToast.getTextOfLatestToast());
        assertNull(nextActivity(timeline));
    }
}
