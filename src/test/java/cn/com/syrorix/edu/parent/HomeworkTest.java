/*
 * Tests the homework module end to end against the stub server. Before each test, seedPupil binds
 * a pupil to the guardian and adds a teacher for its class, and each test then publishes homework
 * through HomeworkRoutes. openHomework signs in, taps the homework tile and returns the
 * HomeworkFragment, whose pager adapter holds the pending (0) and done (1) tab fragments.
 * openDetail and openReply step into the detail and reply screens, each hosted in a new
 * PlaceholderActivity. Results between screens are passed by hand with receiveResult, and the
 * stored completions are read back from the server.
 */
package cn.com.syrorix.edu.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.com.syrorix.edu.parent.testing.Screens.click;
import static cn.com.syrorix.edu.parent.testing.Screens.find;
import static cn.com.syrorix.edu.parent.testing.Screens.nextIntent;
import static cn.com.syrorix.edu.parent.testing.Screens.open;
import static cn.com.syrorix.edu.parent.testing.Screens.tapTile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.com.syrorix.edu.parent.databinding.FragmentHomeworkReplyBindingImpl;
import cn.com.syrorix.edu.parent.testing.ServerTest;
import cn.com.syrorix.edu.parent.ui.account.LoginActivity;
import cn.com.syrorix.edu.parent.ui.MainParentActivity;
import cn.com.syrorix.edu.parent.ui.homework.HomeworkFragment;
import cn.com.syrorix.edu.parent.ui.homework.HomeworkReplyFragment;
import cn.com.syrorix.edu.parent.ui.homework.viewmodel.HomeworkReplyViewModel;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.im.ui.view.FileSelectorFragment;
import com.syrorix.photo.activity.PhotoPickerActivity;
import stubserver.FileRoutes;
import stubserver.Data;
import stubserver.HomeworkRoutes;
import unnamed.App;
import unnamed.StudentProfileSpec;

/** J17, J18: homework from the dashboard tile: the pending and done tabs, the detail with the teacher's file, a reply with text, a picture and a file. */
public class HomeworkTest extends ServerTest {
    /**
     * Bound to the guardian before each test; replies are recorded against it.
     */
    private Data.Student pupil;
    /**
     * Publishes the homework and owns the attached file; the detail shows this teacher's surname.
     */
    private Data.User teacher;

    @Before
    public void seedPupil() {
        pupil = server.addStudent(schoolClass, "李小明", "男", "HW2024");
        server.bindStudent(guardian, pupil, "父亲");
        teacher = server.addTeacher(school, "王老师", "13900000009", schoolClass);
    }

    @Test
    public void pendingTabListsSeededHomeworkAndDoneTabTheReplied() {
        HomeworkRoutes.publish(server, teacher, schoolClass, "语文", "背诵第三课", tomorrow());
        HomeworkRoutes.Homework done = HomeworkRoutes.publish(server, teacher, schoolClass, "数学", "练习册第5页", tomorrow());
        // A reply stored on the server moves this item from the pending tab to the done tab.
        HomeworkRoutes.reply(server, done, pupil, guardian, "已完成");

        HomeworkFragment homework = openHomework();
        View pending = homework.pagerAdapter.fragments[0].getView();
        View completed = homework.pagerAdapter.fragments[1].getView();
        // The two tabs load separately, so the test waits for each of them.
        idleUntil(() -> find(pending, "背诵第三课") != null && find(completed, "练习册第5页") != null);

        assertNull(find(pending, "练习册第5页"));
        assertNull(find(completed, "背诵第三课"));
        // The badge counts pending homework: one of the two items has a reply, so it reads 1.
        TextView badge = homework.getView().getRootView().findViewById(R.id.tvBadge);
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void detailShowsTheHomeworkAndOpensTheTeachersFile() {
        // The extra argument attaches a teacher file stored under the homework directory.
        HomeworkRoutes.publish(server, teacher, schoolClass, "语文", "背诵第三课", tomorrow(),
                HomeworkRoutes.file(server, teacher, "homework", "朗读要求.pdf", "PDF".getBytes(StandardCharsets.UTF_8)));
        PlaceholderActivity detail = openDetail(openHomework(), 0, "背诵第三课");
        // The teacher is shown as the surname followed by R.string.teacher.
        assertTrue(find(detail.getFragment().getView(), "王" + detail.getString(R.string.teacher)) != null);

        click(find(detail.getFragment().getView(), "朗读要求.pdf"));
        // Opening the file does not start the viewer at once, so the test waits until the next
        // started activity is an ACTION_VIEW.
        idleUntil(() -> Intent.ACTION_VIEW.equals(nextAction(detail)));
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals("application/pdf", viewer.getType());
    }

    @Test
    public void replyWithTextPictureAndFileMovesToDoneTabAndShowsInDetail() throws Exception {
        HomeworkRoutes.Homework h = HomeworkRoutes.publish(server, teacher, schoolClass, "语文", "背诵第三课", tomorrow());
        HomeworkFragment homework = openHomework();
        PlaceholderActivity detail = openDetail(homework, 0, "背诵第三课");
        PlaceholderActivity reply = openReply(detail);
        FragmentHomeworkReplyBindingImpl binding = DataBindingUtil.getBinding(reply.getFragment().getView());
        binding.editText.setText("已背诵，请检查");
        binding.submitImage.performClick();
        Intent picker = nextIntent(reply);
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        File picture = new File(reply.getCacheDir(), "page.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Robolectric does not return results by itself, so the picker's result is delivered by
        // hand with the picture's path in EXTRA_CHECKED_PHOTOS.
        shadowOf(reply).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(PhotoPickerActivity.EXTRA_CHECKED_PHOTOS, new String[]{picture.getPath()}));
        HomeworkReplyViewModel model = ((HomeworkReplyFragment) reply.getFragment()).viewModel;
        // The view model tracks the upload state of each picked path, and the test waits until
        // this path has uploaded successfully before continuing.
        idleUntil(() -> model.uploadStates.get(picture.getPath()).uploadResult.getValue().isSuccess());

        // The pickImage button opens the file selector fragment, while submitImage above opened
        // the photo picker.
        binding.pickImage.performClick();
        Intent selector = nextIntent(reply);
        assertEquals(FileSelectorFragment.class.getName(), selector.getStringExtra(PlaceholderActivity.EXTRA_FRAGMENT));
        File sheet = new File(reply.getCacheDir(), "练习.docx");
        Files.write(sheet.toPath(), "DOCX".getBytes(StandardCharsets.UTF_8));
        // The selector returns the chosen path in the extra_selected_file extra.
        shadowOf(reply).receiveResult(selector, Activity.RESULT_OK, new Intent().putExtra("extra_selected_file", sheet.getPath()));
        idleUntil(() -> model.attachmentViewModel.getAttachments().size() == 1);

        binding.submitButton.performClick();
        // A successful submit sets RESULT_OK on the reply screen.
        idleUntil(() -> shadowOf(reply).getResultCode() == Activity.RESULT_OK);
        // The first completion stored for the homework; its attachments list the uploaded picture
        // first and then the file.
        HomeworkRoutes.Completion sent = HomeworkRoutes.completionsOf(server, h.id).get(0);
        assertEquals("已背诵，请检查", sent.completionRemark);
        assertEquals("homework", FileRoutes.fileOf(server, sent.attachments.get(0).url).dir);
        assertEquals("练习.docx", sent.attachments.get(1).name);
        assertEquals("DOCX", new String(FileRoutes.fileOf(server, sent.attachments.get(1).url).content, StandardCharsets.UTF_8));

        // Results are passed back manually: the reply's OK makes the detail show the reply, and
        // the detail's OK makes the list move the homework to the done tab.
        shadowOf(detail).receiveResult(reply.getIntent(), Activity.RESULT_OK, null);
        idleUntil(() -> find(detail.getFragment().getView(), "已背诵，请检查") != null);
        assertTrue(find(detail.getFragment().getView(), "练习.docx") != null);
        shadowOf(homework.getActivity()).receiveResult(detail.getIntent(), Activity.RESULT_OK, null);
        View pending = homework.pagerAdapter.fragments[0].getView();
        View completed = homework.pagerAdapter.fragments[1].getView();
        idleUntil(() -> find(completed, "背诵第三课") != null && find(pending, "背诵第三课") == null);
    }

    @Test
    public void editingTheReplyUpdatesTheSameRecord() {
        HomeworkRoutes.Homework h = HomeworkRoutes.publish(server, teacher, schoolClass, "语文", "背诵第三课", tomorrow());
        // A reply already exists, so the homework is on the done tab (1) and the detail offers
        // replyView rather than editButton.
        HomeworkRoutes.Completion given = HomeworkRoutes.reply(server, h, pupil, guardian, "已完成");
        PlaceholderActivity detail = openDetail(openHomework(), 1, "背诵第三课");
        assertTrue(find(detail.getFragment().getView(), "已完成") != null);

        // Tapping the existing reply opens the reply screen filled with its text.
        detail.findViewById(R.id.replyView).performClick();
        PlaceholderActivity reply = open(detail, PlaceholderActivity.class);
        FragmentHomeworkReplyBindingImpl binding = DataBindingUtil.getBinding(reply.getFragment().getView());
        assertEquals("已完成", binding.editText.getText().toString());
        binding.editText.setText("已完成，家长已签字");
        binding.submitButton.performClick();
        idleUntil(() -> shadowOf(reply).getResultCode() == Activity.RESULT_OK);

        // Editing updates the stored completion in place: the list still holds only the original
        // object, now carrying the new remark and a modify time.
        assertEquals(Collections.singletonList(given), HomeworkRoutes.completionsOf(server, h.id));
        assertEquals("已完成，家长已签字", given.completionRemark);
        assertTrue(given.modifyTime != null);
    }

    @Test
    public void replyWithoutTextIsRefused() {
        HomeworkRoutes.Homework h = HomeworkRoutes.publish(server, teacher, schoolClass, "语文", "背诵第三课", tomorrow());
        PlaceholderActivity reply = openReply(openDetail(openHomework(), 0, "背诵第三课"));
        FragmentHomeworkReplyBindingImpl binding = DataBindingUtil.getBinding(reply.getFragment().getView());

        // Submitting with empty text is refused with a toast, and no completion is stored.
        binding.submitButton.performClick();

        assertEquals(reply.getString(R.string.homework_valid_empty_content), ShadowToast.getTextOfLatestToast());
        assertTrue(HomeworkRoutes.completionsOf(server, h.id).isEmpty());
    }

    // ---------------------------------------------------------------- the way there

    private static Date tomorrow() {
        // One day ahead: 24 × 3600 × 1000 = 86,400,000 ms, computed in long arithmetic because of
        // the L suffix.
        return new Date(System.currentTimeMillis() + 24 * 3600 * 1000L);
    }

    /** Signs in, waits for the dashboard with the pupil, taps the homework tile and opens its screen. */
    private HomeworkFragment openHomework() {
        // The sign-in goes through LoginActivity with credentials, and the main screen is then
        // built from the intent that login starts.
        LoginActivity login = signIn(guardian.username, "pass-123");
        // Waits until login has started MainParentActivity before opening it.
        idleUntil(() -> MainParentActivity.class.getName().equals(nextActivity(login)));
        MainParentActivity main = open(login, MainParentActivity.class);
        String tile = main.getString(R.string.menu_label_homework);
        // The tile needs a current pupil; without one it asks to bind a child instead of opening
        // homework.
        idleUntil(() -> App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue() != null);
        tapTile(main, tile);
        PlaceholderActivity screen = open(main, PlaceholderActivity.class);
        // The hosted fragment is returned so that tests can reach its pager adapter's tab
        // fragments.
        return (HomeworkFragment) screen.getFragment();
    }

    /** Taps the row that shows text on the tab (0 pending, 1 done) and opens the detail, once it knows about the reply. */
    private PlaceholderActivity openDetail(HomeworkFragment homework, int tab, String text) {
        // Only the chosen tab's fragment view is searched, so rows on the other tab cannot match.
        View list = homework.pagerAdapter.fragments[tab].getView();
        idleUntil(() -> find(list, text) != null);
        click(find(list, text));
        PlaceholderActivity detail = open(homework.getActivity(), PlaceholderActivity.class);
        // The detail is ready once either button is shown: editButton for homework without a
        // reply, replyView for homework that has one.
        idleUntil(() -> detail.findViewById(R.id.editButton).isShown() || detail.findViewById(R.id.replyView).isShown());
        return detail;
    }

    /** The detail's button of a homework without a reply opens the reply screen. */
    private PlaceholderActivity openReply(PlaceholderActivity detail) {
        detail.findViewById(R.id.editButton).performClick();
        return open(detail, PlaceholderActivity.class);
    }
}
