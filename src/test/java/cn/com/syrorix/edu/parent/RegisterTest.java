/*
 * Drives the three-step registration and the agreement link through real activities under
 * Robolectric, against the stub server that ServerTest provides. Each screen is reached by
 * clicking what the previous one shows and then building the activity that click started, via
 * next, so every step receives the intent the app actually produced. The first test follows an
 * invitation code to the pupil's name, a self-typed relation and an SMS code, ending on a
 * signed-in main screen, and then checks the server's records. The second shows that a rejected
 * code keeps step one, and the third reads the agreement asset the login link loads.
 */
package cn.com.syrorix.edu.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.com.syrorix.edu.parent.databinding.ActivityLoginBinding;
import cn.com.syrorix.edu.parent.databinding.ActivityRegisterStep1Binding;
import cn.com.syrorix.edu.parent.databinding.ActivityRegisterStep2Binding;
import cn.com.syrorix.edu.parent.databinding.ActivityRegisterStep3BindingImpl;
import cn.com.syrorix.edu.parent.databinding.LayoutPaddingEditBinding;
import cn.com.syrorix.edu.parent.databinding.ListItemParentRelationBindingImpl;
import cn.com.syrorix.edu.parent.testing.ServerTest;
import cn.com.syrorix.edu.parent.ui.MainParentActivity;
import cn.com.syrorix.edu.parent.ui.account.LoginActivity;
import cn.com.syrorix.edu.parent.ui.account.RegisterActivity;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.im.ui.AgreementFragment;
import stubserver.Data;
import unnamed.App;

/** J6 register in three steps with the automatic login; J7 the agreement pages. */
public class RegisterTest extends ServerTest {

    /** Opens the registration from the login screen's register link. */
    private RegisterActivity openRegister() {
        LoginActivity login = openLogin(0);
        ActivityLoginBinding binding = binding(login);
        // The click only records a start request; next turns that request into the registration
        // activity.
        binding.registerTextView.performClick();
        return next(login, RegisterActivity.class);
    }

    /** Builds the screen that activity has just started, after checking its class. */
    private static <T extends android.app.Activity> T next(android.app.Activity activity, Class<T> type) {
        // The class name is checked first, so a wrong screen fails here with a readable assertion
        // rather than later with an instance of the wrong type.
        assertEquals(type.getName(), nextActivity(activity));
        // getNextStartedActivity takes the start request off the activity's queue, so each
        // recorded start can be built only once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // setup runs create, start and resume and makes the window visible, so the views are laid
        // out and respond to clicks.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void registerWithInvitationCodeEndsSignedInOnMainScreen() {
        // The server now knows the code HONG-01, and step one types that same code.
        Data.Student pupil = server.addStudent(schoolClass, "王小红", "女", "HONG-01");

        RegisterActivity step1 = openRegister();
        ActivityRegisterStep1Binding b1 = binding(step1);
        // This step-one field receives the invitation code, not a phone number.
        b1.phoneEdit.editText.setText("HONG-01");
        b1.btn.performClick();
        // Step one starts the next screen only after the server has answered the code, so the test
        // waits for that start.
        idleUntil(() -> nextActivity(step1) != null);

        RegisterActivity step2 = next(step1, RegisterActivity.class);
        ActivityRegisterStep2Binding b2 = binding(step2);
        // Step two shows the name the server holds for the pupil behind the code.
        assertEquals("王小红", b2.name.getText().toString());
        b2.btn.performClick();

        RegisterActivity step3 = next(step2, RegisterActivity.class);
        ActivityRegisterStep3BindingImpl b3 = binding(step3);
        // a relation of one's own through the grid's add item and its dialog (sex: the first choice, male)
        RecyclerView grid = step3.findViewById(R.id.recyclerView);
        // The add item is always the grid's last child, after the predefined relations.
        ListItemParentRelationBindingImpl add = DataBindingUtil.getBinding(grid.getChildAt(grid.getChildCount() - 1));
        add.iconView.performClick();
        // 100 ms of main-looper time lets the dialog show, so that it is the latest dialog.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        LayoutPaddingEditBinding relation = DataBindingUtil.getBinding(dialog.findViewById(R.id.layout_input_edit));
        relation.editText.setText("舅舅");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The value typed here is what the test later expects as the new user's name.
        b3.passwordInput.setText("王大明");
        b3.mboundView2.setText("13600000009");
        b3.statusView.performClick();
        // Tapping statusView makes the app request an SMS code, so the code is read from the
        // server rather than fixed in the test.
        idleUntil(() -> server.getSmsCode("13600000009") != null);
        b3.mboundView3.setText(server.getSmsCode("13600000009"));
        b3.submitButton.performClick();
        idleUntil(() -> nextActivity(step3) != null);

        assertEquals(MainParentActivity.class.getName(), nextActivity(step3));
        // the main screen replaces the whole task: back leaves the app instead of going to the registration steps
        int clear = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with clear keeps any extra flags from mattering, but both flags must be set. For
        // example, NEW_TASK alone masks to NEW_TASK, which differs from clear, so the assertion
        // fails.
        assertEquals(clear, shadowOf(step3).getNextStartedActivity().getFlags() & clear);
        Data.User created = server.data.findUserByPhone("13600000009");
        assertEquals("王大明", created.name);
        assertEquals("男", created.sex);
        // The app's current user is the new account, which shows that the automatic login
        // happened.
        assertEquals(created.id, App.INSTANCE.getUser().userId);
        // The newest binding is the last one in the list, and it is taken as the one the
        // registration created.
        Data.Binding bound = server.data.bindings.get(server.data.bindings.size() - 1);
        assertEquals(pupil.id, bound.studentId);
        assertEquals(created.id, bound.guardianId);
        assertEquals("舅舅", bound.relationship);
    }

    @Test
    public void wrongInvitationCodeShowsServerMessageAndStaysOnStepOne() {
        RegisterActivity step1 = openRegister();
        ActivityRegisterStep1Binding b1 = binding(step1);
        b1.phoneEdit.editText.setText("NO-SUCH");
        b1.btn.performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
        // After the rejection, no start request is recorded.
        assertNull(nextActivity(step1));
    }

    @Test
    public void agreementLinkOnLoginScreenOpensItsPage() throws Exception {
        LoginActivity login = openLogin(0);
        ActivityLoginBinding binding = binding(login);
        // The agreement text is a Spanned that carries clickable spans, and the first span is
        // taken as the user agreement link.
        Spanned text = (Spanned) binding.agreementTextView.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Calling onClick directly runs the link without any touch event.
        links[0].onClick(binding.agreementTextView);

        PlaceholderActivity page = next(login, PlaceholderActivity.class);
        assertTrue(page.getFragment() instanceof AgreementFragment);
        WebView web = page.findViewById(com.syrorix.edu.im.R.id.wv_agreement);
        String url = shadowOf(web).getLastLoadedUrl();
        // Stripping the asset-URL prefix leaves a path relative to the assets. Opening that path
        // below also proves the file exists.
        String asset = url.substring("file:///android_asset/".length());
        // The file name follows the app's current language.
        assertEquals("agreement/agreement_user_" + App.INSTANCE.getLanguage() + ".html", asset);
        try (InputStream in = page.getAssets().open(asset)) {
            // The \A delimiter makes the whole stream a single token, so next() returns the entire
            // page.
            String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(html.contains("<h1>"));
        }
    }
}
