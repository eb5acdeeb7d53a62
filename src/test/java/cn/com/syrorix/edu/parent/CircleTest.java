/*
 * Drives the class circle screens against the server that ServerTest provides. seedClass binds one
 * pupil to the signed-in guardian and adds a classmate's guardian with a pupil in the same class;
 * openCircle signs in, waits for the current pupil and taps the dashboard tile. Tests act through
 * click, open and the row, count and find helpers, wait with idleUntil and check both screen data
 * and server.data. The module's buttons ignore a tap that comes too soon after the last, so pause
 * moves the clock a second before each further tap, and the guard's static field is reset before
 * each test.
 */
package cn.com.syrorix.edu.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.com.syrorix.edu.parent.testing.Screens.click;
import static cn.com.syrorix.edu.parent.testing.Screens.find;
import static cn.com.syrorix.edu.parent.testing.Screens.nextIntent;
import static cn.com.syrorix.edu.parent.testing.Screens.open;
import static cn.com.syrorix.edu.parent.testing.Screens.tapTile;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import cn.com.syrorix.edu.parent.testing.ServerTest;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;
import cn.com.syrorix.edu.parent.ui.MainParentActivity;
import cn.com.syrorix.edu.parent.ui.account.LoginActivity;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.parent.core.model.circle.ClassCircleInfo;
import com.syrorix.parent.view.activity.circle.CircleDetailActivity;
import com.syrorix.parent.view.activity.circle.CircleMessageListActivity;
import com.syrorix.parent.view.activity.circle.ClassCircleActivity;
import com.syrorix.parent.view.activity.circle.PublishCircleActivity;
import com.syrorix.parent.view.activity.sign.PickAddressActivity;
import com.syrorix.photo.activity.PhotoPickerActivity;
import com.syrorix.util.DoubleClickUtils;
import stubserver.CircleRoutes;
import stubserver.Data;
import stubserver.FileRoutes;
import unnamed.App;
import unnamed.StudentProfileSpec;

/** J38-J41: the class circle from the dashboard tile: publish (with a place), like and comment, the detail, delete, the messages, the cover. */
public class CircleTest extends ServerTest {
    /**
     * The other guardian, whose moments and comments the tests seed; set in seedClass.
     */
    private Data.User classmate;

    @Before
    public void seedClass() {
        // The double-tap guard's last tap is per process: a new test is a new process.
        ReflectionHelpers.setStaticField(DoubleClickUtils.class, "lastClickTime", 0L);
        server.bindStudent(guardian, server.addStudent(schoolClass, "李小明", "男", "CC2024"), "父亲");
        classmate = server.addGuardian("王芳", "13700000002", "wangfang", "pass-456");
        server.bindStudent(classmate, server.addStudent(schoolClass, "王小红", "女", "CC2025"), "母亲");
    }

    @Test
    public void publishedMomentWithTextAndPictureShowsFirst() throws Exception {
        // One seeded moment plus the header entry makes circle.data two entries; after the publish
        // it holds three, with the new moment at index 1 above the older one.
        CircleRoutes.addMoment(server, classmate, "昨天的春游", minutesAgo(60));
        ClassCircleActivity circle = openCircle();
        idleUntil(() -> circle.data.size() == 2);

        click(circle.findViewById(com.syrorix.parent.R.id.addImg));
        PublishCircleActivity publish = open(circle, PublishCircleActivity.class);
        // The test waits for canLookLayout to become visible before typing.
        idleUntil(() -> publish.canLookLayout.getVisibility() == View.VISIBLE);
        publish.contentEditText.setText("今天的升旗仪式");
        shadowOf(publish).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView photos = publish.findViewById(com.syrorix.parent.R.id.recyclerView);
        // Drains the starts queued so far, so the next queued intent is the one the photo cell
        // starts.
        while (shadowOf(publish).getNextStartedActivity() != null) {
            // the screens started before
        }
        pause();
        // Cell 0 of the photo grid must start PhotoPickerActivity, whose intent the test waits for
        // and checks.
        click(photos.getChildAt(0).findViewById(com.syrorix.parent.R.id.imageView));
        idleUntil(() -> shadowOf(publish).peekNextStartedActivity() != null);
        Intent picker = nextIntent(publish);
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        File picture = new File(publish.getCacheDir(), "flag.png");
        // Writes a few bytes to flag.png in the cache and hands its path back as the picker's
        // checked photos.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(PhotoPickerActivity.EXTRA_CHECKED_PHOTOS, new String[]{picture.getPath()}));
        // The pick result must leave publish.data with two entries.
        assertEquals(2, publish.data.size());

        pause();
        click(publish.findViewById(com.syrorix.parent.R.id.subButton));
        idleUntil(publish::isFinishing);

        // The new moment is at index 1 of server.data.moments, after the seeded one, while the
        // screen list shows it above the older one.
        CircleRoutes.Moment sent = server.data.moments.get(1);
        assertEquals("今天的升旗仪式", sent.content);
        assertEquals(1, sent.photos.size());
        // The moment's photo reference must name a file the server has stored, so the upload did
        // happen.
        assertNotNull(FileRoutes.fileOf(server, sent.photos.get(0)));
        idleUntil(() -> circle.data.size() == 3);
        assertEquals("今天的升旗仪式", ((ClassCircleInfo) circle.data.get(1)).getContent());
        assertEquals("昨天的春游", ((ClassCircleInfo) circle.data.get(2)).getContent());
    }

    @Test
    public void momentWithAPlacePickedFromTheListShowsThatPlace() {
        // placeDevice sets the device's position, street and city; the place picker must list that
        // position first and the added point of interest second.
        placeDevice(31.2300, 121.4700, "人民路1号", "上海市");
        PoiSearch.addPlace(new PoiInfo("人民公园", "人民路20号", "上海市", new LatLng(31.2330, 121.4710)));
        ClassCircleActivity circle = openCircle();
        click(circle.findViewById(com.syrorix.parent.R.id.addImg));
        PublishCircleActivity publish = open(circle, PublishCircleActivity.class);
        idleUntil(() -> publish.canLookLayout.getVisibility() == View.VISIBLE);
        publish.contentEditText.setText("公园写生");
        shadowOf(publish).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        while (shadowOf(publish).getNextStartedActivity() != null) {
            // the screens started before
        }
        pause();
        // Tapping the address opens PickAddressActivity; picking a row must bring back its city
        // and name joined as 上海市 · 人民公园.
        click(publish.addressTv);
        idleUntil(() -> shadowOf(publish).peekNextStartedActivity() != null);
        PickAddressActivity pick = open(publish, PickAddressActivity.class);
        idleUntil(() -> pick.data.size() == 2);
        assertEquals("人民路1号", pick.data.get(0).getName());

        pause();
        click(find(pick.getWindow().getDecorView(), "人民公园"));
        idleUntil(() -> "上海市 · 人民公园".contentEquals(publish.addressTv.getText()));
        pause();
        click(publish.findViewById(com.syrorix.parent.R.id.subButton));
        idleUntil(publish::isFinishing);

        // Moment 0 is the only one on the server, since this test seeds none.
        assertEquals("上海市 · 人民公园", server.data.moments.get(0).address);
        idleUntil(() -> circle.data.size() == 2);
        assertEquals("上海市 · 人民公园", ((TextView) row(circle, 1).findViewById(com.syrorix.parent.R.id.addressTv)).getText().toString());
    }

    @Test
    public void newCoverShowsInTheHeaderAndOnTheServer() throws Exception {
        ClassCircleActivity circle = openCircle();
        // With no moments the empty-circle text shows; the wait takes it as the sign that the list
        // has loaded.
        idleUntil(() -> find(circle.getWindow().getDecorView(), circle.getString(com.syrorix.parent.R.string.parent_circle_empty)) != null);
        shadowOf(circle).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Glide's model URL before the change; the later wait needs the URL to differ from it.
        String before = coverRequested(circle);
        click(cover(circle));
        idleUntil(() -> PhotoPickerActivity.class.getName().equals(nextActivity(circle)));
        Intent picker = nextIntent(circle);
        // The cover picker must get a fileUri extra; after the pick the circle starts a crop
        // intent, and the test fills its output Uri by copying the picture there.
        assertNotNull(picker.getParcelableExtra("fileUri"));
        File picture = new File(circle.getCacheDir(), "cover.png");
        // A real 160 by 120 RGB PNG, written with ImageIO.
        ImageIO.write(new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(circle).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(PhotoPickerActivity.EXTRA_CHECKED_PHOTOS, new String[]{picture.getPath()}));
        Intent crop = shadowOf(circle).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Files.copy(picture.toPath(), new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath());
        // Returning OK from the crop with no data leads to the upload; the test waits until the
        // server maps the guardian's id to a stored cover file.
        shadowOf(circle).receiveResult(crop, Activity.RESULT_OK, null);

        idleUntil(() -> FileRoutes.fileOf(server, server.data.circleCovers.get(guardian.id)) != null);
        // The header asks for the cover again (Glide can't decode pictures under Robolectric's legacy graphics).
        idleUntil(() -> !before.equals(coverRequested(circle)));
        // The new request URL must hold the guardian id and a ts parameter.
        assertTrue(coverRequested(circle).startsWith(server.getBaseUrl() + "oa-server/moments/covers?userId=" + guardian.id + "&ts="));
    }

    @Test
    public void likeAndCommentShowInTheListAndTheDetail() {
        // The guardian's own moment with one classmate comment; after a like and a reply it must
        // hold one like and two comments.
        CircleRoutes.Moment mine = CircleRoutes.addMoment(server, guardian, "周末去图书馆", minutesAgo(30));
        CircleRoutes.addComment(server, mine, classmate, "真棒", minutesAgo(10));
        ClassCircleActivity circle = openCircle();
        idleUntil(() -> circle.data.size() == 2);
        View row = row(circle, 1);

        // The like reaches the server, checked through mine.likes; pause then lets the comment tap
        // through the guard.
        click(row.findViewById(com.syrorix.parent.R.id.likeTv));
        idleUntil(() -> mine.likes.size() == 1);
        pause();
        click(row.findViewById(com.syrorix.parent.R.id.commentTv));
        EditText reply = circle.findViewById(com.syrorix.parent.R.id.replyEd);
        reply.setText("下次一起去");
        click(circle.findViewById(com.syrorix.parent.R.id.sendImage));
        idleUntil(() -> mine.comments.size() == 2);
        idleUntil(() -> count(row, com.syrorix.parent.R.id.replyRecyclerView) == 2);
        assertEquals(1, count(row, com.syrorix.parent.R.id.likeRecyclerView));
        // After the like, the like button's text reads 取消.
        assertEquals("取消", ((android.widget.TextView) row.findViewById(com.syrorix.parent.R.id.likeTv)).getText().toString());

        // The detail is reached through the messages banner rather than the row and must show the
        // same counts; on finish its result carries likeCount 1 and commentCount 2.
        CircleDetailActivity detail = openDetailFromMessages(circle);
        idleUntil(() -> count(detail.getWindow().getDecorView(), com.syrorix.parent.R.id.replyRecyclerView) == 2);
        assertEquals(1, count(detail.getWindow().getDecorView(), com.syrorix.parent.R.id.likeRecyclerView));
        detail.finish();
        Intent result = shadowOf(detail).getResultIntent();
        assertEquals(1, result.getIntExtra("likeCount", -1));
        assertEquals(2, result.getIntExtra("commentCount", -1));
    }

    @Test
    public void deletedMomentLeavesTheList() {
        CircleRoutes.addMoment(server, guardian, "要删除的班级圈", minutesAgo(5));
        ClassCircleActivity circle = openCircle();
        idleUntil(() -> circle.data.size() == 2);

        // Row 1 is the only moment; its delete asks for confirmation, and the positive button
        // removes it from both the list and the server.
        click(row(circle, 1).findViewById(com.syrorix.parent.R.id.deleteTv));
        AlertDialog confirm = latestAlert();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        idleUntil(() -> circle.data.size() == 1);
        assertTrue(server.data.moments.isEmpty());
    }

    @Test
    public void messagesListShowsAnotherUsersCommentOnMyMoment() {
        CircleRoutes.Moment mine = CircleRoutes.addMoment(server, guardian, "运动会照片", minutesAgo(30));
        CircleRoutes.addComment(server, mine, classmate, "孩子跑得真快", minutesAgo(10));
        ClassCircleActivity circle = openCircle();
        // One comment by someone else on my moment must make the banner read 1条新消息;
        // openDetailFromMessages looks for only 条新消息.
        idleUntil(() -> find(circle.getWindow().getDecorView(), "1条新消息") != null);

        click(find(circle.getWindow().getDecorView(), "1条新消息"));
        CircleMessageListActivity messages = open(circle, CircleMessageListActivity.class);
        // The message row must show the comment, its author's name and the moment's text.
        idleUntil(() -> find(messages.getWindow().getDecorView(), "孩子跑得真快") != null);
        assertNotNull(find(messages.getWindow().getDecorView(), "王芳"));
        assertNotNull(find(messages.getWindow().getDecorView(), "运动会照片"));
    }

    // ---------------------------------------------------------------- the way there

    private static Date minutesAgo(int minutes) {
        // Whole minutes back from now, e.g. 60 gives a time 3,600,000 ms ago.
        return new Date(System.currentTimeMillis() - minutes * 60_000L);
    }

    /** Lets the double-tap guard of the module's buttons pass the next tap. */
    private static void pause() {
        // Moves the main looper's clock one second ahead and runs the tasks that come due in that
        // time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Signs in, waits for the dashboard with the pupil, taps the class circle tile and opens the circle. */
    private ClassCircleActivity openCircle() {
        // Signs in through the login screen, waits until it starts MainParentActivity, and builds
        // that screen.
        LoginActivity login = signIn(guardian.username, "pass-123");
        idleUntil(() -> MainParentActivity.class.getName().equals(nextActivity(login)));
        MainParentActivity main = open(login, MainParentActivity.class);
        // The wait for a current pupil comes before the tile tap.
        idleUntil(() -> App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue() != null);
        tapTile(main, R.drawable.ic_menu_class_circle, main.getString(R.string.menu_label_class_circle));
        ClassCircleActivity circle = open(main, ClassCircleActivity.class);
        pause();
        return circle;
    }

    /** The cover picture of the circle's header row. */
    private static ImageView cover(ClassCircleActivity circle) {
        return row(circle, 0).findViewById(com.syrorix.parent.R.id.imageViewBg);
    }

    /** The URL of the header's last cover request (Glide's request on the view). */
    private static String coverRequested(ClassCircleActivity circle) {
        // Reads the private model field of the Glide target kept as a view tag; this fails if the
        // cover has no Glide request yet.
        return ReflectionHelpers.getField(cover(circle).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag), "model").toString();
    }

    /** The last AlertDialog shown. */
    private static AlertDialog latestAlert() {
        AlertDialog alert = null;
        // Keeps the last shown dialog that is an AlertDialog and is still showing; null if there
        // is none.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                alert = (AlertDialog) d;
            }
        }
        return alert;
    }

    /** The shown row of the circle's list at position (0 is the header). */
    private static View row(ClassCircleActivity circle, int position) {
        RecyclerView list = ((LoadMoreOrRefreshRecyclerView) circle.findViewById(com.syrorix.parent.R.id.recyclerView)).getRecyclerView();
        // Waits until the adapter position has a view holder, that is, until the row is laid out.
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** How many rows the list with id under root shows (its adapter's count). */
    private static int count(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // A list with no adapter counts as zero rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The banner of new messages opens their list, whose row opens the moment's detail. */
    private static CircleDetailActivity openDetailFromMessages(ClassCircleActivity circle) {
        // Matches on 条新消息 alone, whatever count stands in front of it; it then taps the message
        // 真棒, which only the like-and-comment test seeds, so this helper serves that test.
        idleUntil(() -> find(circle.getWindow().getDecorView(), "条新消息") != null);
        pause();
        click(find(circle.getWindow().getDecorView(), "条新消息"));
        CircleMessageListActivity messages = open(circle, CircleMessageListActivity.class);
        idleUntil(() -> find(messages.getWindow().getDecorView(), "真棒") != null);
        pause();
        click(find(messages.getWindow().getDecorView(), "真棒"));
        CircleDetailActivity detail = open(messages, CircleDetailActivity.class);
        pause();
        return detail;
    }
}
