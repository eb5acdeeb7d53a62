/*
 * Exercises the questionnaire screens against the stub server. Before each test, seedForm binds a
 * pupil to the guardian and has a teacher create two forms, one for the pupil's class and one for
 * another class. host signs in, waits for the current pupil and starts a list fragment inside
 * PlaceholderActivity. openForms and openForm chain from it to the list and then to the answer
 * screen. Tests fill the inputs through data binding, submit, and check what FormRoutes recorded,
 * or they walk through creating and publishing a form and assert both the stored form and the
 * refreshed list.
 */
package cn.com.syrorix.edu.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static cn.com.syrorix.edu.parent.testing.Screens.click;
import static cn.com.syrorix.edu.parent.testing.Screens.find;
import static cn.com.syrorix.edu.parent.testing.Screens.open;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import cn.com.syrorix.edu.parent.testing.ServerTest;
import cn.com.syrorix.edu.parent.ui.MainParentActivity;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.questionnaire.FormListFragment;
import com.syrorix.edu.questionnaire.MyFormListFragment;
import com.syrorix.edu.questionnaire.databinding.FragmentFormCreationInputHeaderBinding;
import com.syrorix.edu.questionnaire.databinding.FragmentFormInputListBinding;
import androidx.databinding.DataBindingUtil;
import stubserver.Data;
import stubserver.FormRoutes;
import unnamed.App;
import unnamed.StudentProfileSpec;

/**
 * J60, J61: the published questionnaires and answering one; my questionnaires, creating one and
 * publishing it to a class. Both lists are hosted as the code hosts its fragments (PlaceholderActivity).
 */
public class FormTest extends ServerTest {
    /**
     * Bound to the guardian; the recorded answers must carry its id.
     */
    private Data.Student pupil;
    /**
     * The form for the pupil's class, with two questions; answers are read back against it.
     */
    private FormRoutes.Form form;

    @Before
    public void seedForm() {
        pupil = server.addStudent(schoolClass, "李小明", "男", "FT2024");
        server.bindStudent(guardian, pupil, "父亲");
        Data.User teacher = server.addTeacher(school, "王老师", "13900000019", schoolClass);
        // The strings after the class list are the form's questions, so this form has two and the
        // other form has one.
        form = FormRoutes.addForm(server, teacher, "家长满意度调查", Collections.singletonList(schoolClass.id), "对食堂是否满意", "建议");
        // A second class, whose form must not appear in the guardian's list.
        Data.SchoolClass other = server.addClass(school, "二年级", "2班");
        FormRoutes.addForm(server, teacher, "二年级春游调查", Collections.singletonList(other.id), "去哪里");
    }

    /** Signs in, waits for the pupil, and hosts the list fragment. */
    private PlaceholderActivity host(Class<? extends androidx.fragment.app.Fragment> list) {
        signIn();
        MainParentActivity main = Robolectric.buildActivity(MainParentActivity.class).setup().get();
        // Waits until the app's repository has a current pupil, so the list fragment starts with
        // one already selected.
        idleUntil(() -> App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue() != null);
        PlaceholderActivity.start(main, "问卷", list);
        return open(main, PlaceholderActivity.class);
    }

    private PlaceholderActivity openForms() {
        PlaceholderActivity list = host(FormListFragment.class);
        // The list counts as loaded once the form for the pupil's class shows.
        idleUntil(() -> find(list.getWindow().getDecorView(), "家长满意度调查") != null);
        return list;
    }

    private static PlaceholderActivity openForm(PlaceholderActivity list, String title) {
        click(find(list.getWindow().getDecorView(), title));
        PlaceholderActivity input = open(list, PlaceholderActivity.class);
        // The answer screen is ready when the second numbered question label appears, which also
        // shows that both questions were rendered.
        idleUntil(() -> find(input.getWindow().getDecorView(), "2. 建议") != null);
        return input;
    }

    @Test
    public void publishedFormOfThePupilsClassIsAnsweredAndTheAnswersReachTheServer() {
        PlaceholderActivity list = openForms();
        // The form aimed at the other class is filtered out of the pupil's list.
        assertEquals(null, find(list.getWindow().getDecorView(), "二年级春游调查"));
        PlaceholderActivity input = openForm(list, "家长满意度调查");
        // In the question container, children 1 and 3 are the answer fields for the first and
        // second questions.
        FragmentFormInputListBinding binding = DataBindingUtil.getBinding(input.getFragment().getView());
        ((EditText) binding.llFormInputQuestions.getChildAt(1)).setText("满意");
        ((EditText) binding.llFormInputQuestions.getChildAt(3)).setText("多做蔬菜");
        click(binding.btnFormInputSubmit);
        // Finishing the screen is the sign that the submission was accepted.
        idleUntil(input::isFinishing);

        // Each submission is stored once, with the pupil and guardian ids and one answer per
        // question in order.
        List<FormRoutes.Answers> answers = FormRoutes.answers(server, form);
        assertEquals(1, answers.size());
        assertEquals(pupil.id, answers.get(0).studentId);
        assertEquals(guardian.id, answers.get(0).userId);
        assertEquals(form.questions.get(0).id, answers.get(0).answers.get(0).questionId);
        assertEquals("满意", answers.get(0).answers.get(0).content);
        assertEquals("多做蔬菜", answers.get(0).answers.get(1).content);
    }

    @Test
    public void aQuestionLeftBlankSendsNothing() {
        // Only the first question is answered, which leaves the second blank.
        PlaceholderActivity input = openForm(openForms(), "家长满意度调查");
        FragmentFormInputListBinding binding = DataBindingUtil.getBinding(input.getFragment().getView());
        ((EditText) binding.llFormInputQuestions.getChildAt(1)).setText("满意");
        click(binding.btnFormInputSubmit);
        idleUntil(() -> true);
        // The screen staying open together with an empty answer store shows that the blank
        // question blocked the whole submission.
        assertTrue(!input.isFinishing());
        assertTrue(FormRoutes.answers(server, form).isEmpty());
    }

    @Test
    public void aSecondAnswerForThePupilIsRefusedAndTheScreenStays() {
        PlaceholderActivity list = openForms();
        // Two rounds answer the same form for the same pupil. The first is accepted and closes the
        // screen; the second is refused with a toast and the screen stays open.
        for (int round = 0; round < 2; round++) {
            PlaceholderActivity input = openForm(list, "家长满意度调查");
            FragmentFormInputListBinding binding = DataBindingUtil.getBinding(input.getFragment().getView());
            ((EditText) binding.llFormInputQuestions.getChildAt(1)).setText("满意");
            ((EditText) binding.llFormInputQuestions.getChildAt(3)).setText("无");
            click(binding.btnFormInputSubmit);
            if (round == 0) {
                idleUntil(input::isFinishing);
            } else {
                idleUntil(() -> "已提交过该问卷".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
                assertTrue(!input.isFinishing());
            }
        }
        // Only the first submission was stored.
        assertEquals(1, FormRoutes.answers(server, form).size());
    }

    @Test
    public void aGuardianWithTheTemplatePermissionMayCreateATemplate() {
        // The permission is granted on the stub server's user, scoped to the school, before
        // signing in; with it the creation screen offers a new-template entry.
        guardian.permissions.add(new Data.Permission(school.id, "oa:questionnaire:mobile:template:save"));
        PlaceholderActivity mine = host(MyFormListFragment.class);
        idleUntil(() -> find(mine.getWindow().getDecorView(), "创建问卷") != null);
        click(find(mine.getWindow().getDecorView(), "创建问卷"));
        PlaceholderActivity before = open(mine, PlaceholderActivity.class);
        assertTrue(find(before.getWindow().getDecorView(), "新建模板") != null);
    }

    @Test
    public void formCreatedFromScratchIsPublishedToAClassAndShowsInMyList() {
        PlaceholderActivity mine = host(MyFormListFragment.class);
        // The empty-list text shows first, since the guardian has not made any forms yet.
        idleUntil(() -> find(mine.getWindow().getDecorView(), "暂无我的问卷") != null);
        click(find(mine.getWindow().getDecorView(), "创建问卷"));
        PlaceholderActivity before = open(mine, PlaceholderActivity.class);
        click(find(before.getWindow().getDecorView(), "新建问卷"));
        PlaceholderActivity input = open(before, PlaceholderActivity.class);
        FragmentFormCreationInputHeaderBinding header = DataBindingUtil.getBinding(input.getFragment().getView());
        header.etFormCreationTitle.setText("作业量调查");
        // Questions are entered one per line, so the newline yields two questions; the second one
        // is asserted later.
        header.etFormCreationQuestions.setText("每天作业多久\n是否需要辅导");
        click(header.btnFormCreationNext);
        idleUntil(() -> find(input.getWindow().getDecorView(), "发布范围") != null);
        // The next step reuses the same activity, so the publish screen is the input screen itself
        // and not a newly opened one.
        PlaceholderActivity publish = input;

        click(find(publish.getWindow().getDecorView(), "发布范围"));
        PlaceholderActivity selector = open(publish, PlaceholderActivity.class);
        ListView classes = selector.findViewById(com.syrorix.edu.questionnaire.R.id.lv_class_selector);
        // The selector is ready once it shows exactly one class row.
        idleUntil(() -> classes.getChildCount() == 1);
        classes.performItemClick(classes.getChildAt(0), 0, 0);
        click(selector.findViewById(com.syrorix.edu.questionnaire.R.id.btn_class_selector_confirm));
        assertTrue(selector.isFinishing());
        // Robolectric does not deliver a finished activity's result on its own, so the selector's
        // result code and intent are handed to the publish screen manually.
        shadowOf(publish).receiveResult(selector.getIntent(), shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        idleUntil(() -> find(publish.getWindow().getDecorView(), "一年级1班") != null);
        click(publish.findViewById(com.syrorix.edu.questionnaire.R.id.btn_form_publish_set_publish));
        // Once the publish request is stored, the newest form on the server is no longer the
        // seeded other-class form.
        idleUntil(() -> !FormRoutes.forms(server).get(FormRoutes.forms(server).size() - 1).title.equals("二年级春游调查"));

        // The last form in the server's list is the one just created.
        FormRoutes.Form made = FormRoutes.forms(server).get(FormRoutes.forms(server).size() - 1);
        assertEquals("作业量调查", made.title);
        assertEquals(guardian.id, made.createBy);
        assertTrue(made.published);
        assertEquals(Collections.singletonList(schoolClass.id), made.classIds);
        assertEquals("是否需要辅导", made.questions.get(1).title);
        idleUntil(() -> find(mine.getWindow().getDecorView(), "作业量调查") != null);
        // Publishing closes both the create-choice screen and the publish screen, and the list now
        // shows the new form.
        assertTrue(before.isFinishing() && publish.isFinishing());
    }
}
