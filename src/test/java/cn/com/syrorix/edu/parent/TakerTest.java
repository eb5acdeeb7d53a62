/*
 * Exercises the parent module's taker screens against the stub server. Each test signs in, reaches
 * TakerListActivity from the dashboard tile, and then adds, edits, deletes or looks up a taker
 * through AddTakerActivity. Results are checked both on screen and in the server's records through
 * TakerRoutes and FileRoutes. Taps go through Screens.click and are spaced by pause, because the
 * module's buttons ignore a tap that comes too soon after the last one. For the same reason, the
 * static last-tap time is reset before every test.
 */
package cn.com.syrorix.edu.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.com.syrorix.edu.parent.testing.Screens.click;
import static cn.com.syrorix.edu.parent.testing.Screens.find;
import static cn.com.syrorix.edu.parent.testing.Screens.nextIntent;
import static cn.com.syrorix.edu.parent.testing.Screens.open;
import static cn.com.syrorix.edu.parent.testing.Screens.tapTile;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import cn.com.syrorix.edu.parent.testing.ServerTest;
import cn.com.syrorix.edu.parent.ui.MainParentActivity;
import cn.com.syrorix.edu.parent.ui.account.LoginActivity;
import com.syrorix.facecapture.camera2.CaptureActivity;
import com.syrorix.parent.view.activity.parent.AddTakerActivity;
import com.syrorix.parent.view.activity.parent.TakerListActivity;
import com.syrorix.parent.view.activity.parent.TakerPhotoActivity;
import com.syrorix.util.DoubleClickUtils;
import stubserver.Data;
import stubserver.FileRoutes;
import stubserver.TakerRoutes;
import unnamed.App;
import unnamed.StudentProfileSpec;

/** J42: the pupil's takers from the dashboard tile: add with a photo, edit, delete, and the lookup of an unknown person. */
public class TakerTest extends ServerTest {
    private Data.Student pupil;

    @Before
    public void seedPupil() {
        // The double-tap guard's last tap is per process: a new test is a new process.
        ReflectionHelpers.setStaticField(DoubleClickUtils.class, "lastClickTime", 0L);
        pupil = server.addStudent(schoolClass, "李小明", "男", "TK2024");
        // Binding the pupil gives the dashboard a current student, which openTakers waits for
        // before it taps the tile.
        server.bindStudent(guardian, pupil, "父亲");
    }

    @Test
    public void takerAddedWithAPhotoShowsInTheList() {
        TakerListActivity list = openTakers();
        // The empty-list text shows that the list has loaded and holds no takers yet.
        idleUntil(() -> find(list.getWindow().getDecorView(), "暂无数据") != null);
        AddTakerActivity add = lookUp(list, "张三", "13912345678");

        click(add.photoView);
        TakerPhotoActivity photo = open(add, TakerPhotoActivity.class);
        pause();
        // The photo screen's image starts the capture activity, whose intent is taken next.
        click(photo.findViewById(com.syrorix.parent.R.id.imageView));
        Intent camera = nextIntent(photo);
        // The capture screen's result is read right after setup, with no interaction.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, camera).setup().get();
        // receiveResult matches the result to its request by the starting intent, so the capture
        // intent routes the result to the photo screen.
        shadowOf(photo).receiveResult(camera, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Intent photoRequest = photo.getIntent();
        // The same routing hands the photo screen's result to the form, using the intent that
        // started the photo screen.
        shadowOf(add).receiveResult(photoRequest, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        // The form has processed the photo once its taker holds a non-empty photo value.
        idleUntil(() -> !add.taker.getPhoto().isEmpty());
        // The relation is chosen by tapping the view that shows its text.
        click(find(add.getWindow().getDecorView(), "外公"));
        pause();
        click(add.submitButton);

        // The form finishes only after the server accepted the taker.
        idleUntil(add::isFinishing);
        idleUntil(() -> find(list.getWindow().getDecorView(), "张三") != null);
        List<TakerRoutes.Link> links = TakerRoutes.linksOf(server, pupil);
        assertEquals(1, links.size());
        assertEquals("外公", links.get(0).relationship);
        // The new link is stored with approval status P and with a photo that refers to a file the
        // server holds.
        assertEquals("P", links.get(0).approvalStatus);
        assertNotNull(FileRoutes.fileOf(server, TakerRoutes.find(server, links.get(0).takerId).photo));
        assertNotNull(find(list.getWindow().getDecorView(), "审核中"));
    }

    @Test
    public void editedNameShowsInTheList() {
        // A taker is seeded directly on the server, with a photo URL under the stub server's base
        // URL.
        TakerRoutes.Taker taker = TakerRoutes.addTaker(server, pupil, "李四", "13922223333", server.getBaseUrl() + "face.jpg", "叔叔");
        TakerListActivity list = openTakers();
        AddTakerActivity edit = openRow(list, "李四");

        edit.nameEditText.setText("李思");
        click(edit.submitButton);

        idleUntil(edit::isFinishing);
        idleUntil(() -> find(list.getWindow().getDecorView(), "李思") != null);
        // The server keeps this same Taker object and changes it in place, so the field reads the
        // edited name.
        assertEquals("李思", taker.name);
    }

    @Test
    public void deletedTakerLeavesTheList() {
        TakerRoutes.addTaker(server, pupil, "李四", "13922223333", server.getBaseUrl() + "face.jpg", "叔叔");
        TakerListActivity list = openTakers();
        AddTakerActivity edit = openRow(list, "李四");

        click(edit.deleteButton);
        // Confirms the delete in the alert that the delete button opened.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        idleUntil(edit::isFinishing);
        idleUntil(() -> find(list.getWindow().getDecorView(), "暂无数据") != null);
        assertTrue(TakerRoutes.linksOf(server, pupil).isEmpty());
    }

    @Test
    public void lookupOfAnUnknownPhoneShowsAnEmptyFormForANewTaker() {
        TakerListActivity list = openTakers();
        AddTakerActivity add = lookUp(list, "王五", "13800009999");

        // An unknown phone yields a new taker with no id and the form outside edit mode.
        assertNull(add.taker.id);
        assertFalse(add.editing);
        assertEquals(View.VISIBLE, add.photoView.getVisibility());
        assertEquals("", add.relationshipEditText.getText().toString());
        // After the lookup, the name field is locked, and only submit remains of the three
        // buttons.
        assertFalse(add.nameEditText.isEnabled());
        assertEquals(View.GONE, add.deleteButton.getVisibility());
        assertEquals(View.GONE, add.nextButton.getVisibility());
    }

    // ---------------------------------------------------------------- the way there

    /** Lets the double-tap guard of the module's buttons pass the next tap. */
    private static void pause() {
        // Advances the main looper's clock by one second and runs whatever came due in that span.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Signs in, waits for the dashboard with the pupil, taps the taker tile and opens the list. */
    private TakerListActivity openTakers() {
        LoginActivity login = signIn(guardian.username, "pass-123");
        // The login screen starts the main screen only after the server accepted the credentials.
        idleUntil(() -> MainParentActivity.class.getName().equals(nextActivity(login)));
        MainParentActivity main = open(login, MainParentActivity.class);
        // The tiles act on the current student, so the test waits until one is loaded.
        idleUntil(() -> App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue() != null);
        // tapTile finds the tile by both its icon and its label.
        tapTile(main, R.drawable.ic_menu_taker, main.getString(R.string.menu_label_taker));
        TakerListActivity list = open(main, TakerListActivity.class);
        pause();
        return list;
    }

    /** The add button opens the form, where name and phone are looked up. */
    private static AddTakerActivity lookUp(TakerListActivity list, String name, String phone) {
        click(list.findViewById(com.syrorix.parent.R.id.fab));
        AddTakerActivity add = open(list, AddTakerActivity.class);
        add.nameEditText.setText(name);
        add.phoneEditText.setText(phone);
        pause();
        click(add.nextButton);
        // The submit button appears only once the lookup has answered.
        idleUntil(() -> add.submitButton.getVisibility() == View.VISIBLE);
        pause();
        return add;
    }

    /** Taps the list's row that shows text, which opens the form to edit it. */
    private static AddTakerActivity openRow(TakerListActivity list, String text) {
        idleUntil(() -> find(list.getWindow().getDecorView(), text) != null);
        click(find(list.getWindow().getDecorView(), text));
        AddTakerActivity edit = open(list, AddTakerActivity.class);
        pause();
        return edit;
    }

    /** The last AlertDialog shown. */
    private static AlertDialog latestAlert() {
        // Walks every dialog shown so far and keeps the last AlertDialog that is still showing. It
        // returns null when none is showing.
        AlertDialog alert = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                alert = (AlertDialog) d;
            }
        }
        return alert;
    }
}
