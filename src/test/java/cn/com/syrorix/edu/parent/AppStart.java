/*
 * Walks the app's first screens under Robolectric. It starts a StubServer seeded with sample data,
 * points the app at it, then builds each activity from the intent the one before started, up to
 * five screens. For each screen, write draws the decor view to a PNG and gathers its visible texts
 * through a depth-first collectTexts. The server is stopped in finally, whatever fails.
 */
package cn.com.syrorix.edu.parent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import cn.com.syrorix.edu.parent.testing.AppTestRunner;
import stubserver.StubServer;

/**
 * The start command (README): runs the app under Robolectric from its launcher intent against the server stand-in
 * seeded with sample data, and writes what each screen shows to target/ (start-N.png and start-N.txt).
 * Not a test: surefire runs it only when named, `mvn test -Dtest=AppStart`.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // start(0) lets the server take its port; the address is read back through getBaseUrl.
        StubServer server = new StubServer().start(0);
        StubServer.seedSample(server);
        // Set before the launcher activity is built, so the app sees this address from its first
        // screen on.
        System.setProperty("parent.server.url", server.getBaseUrl());
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The loop stops after screen 5, when a screen starts nothing, or when it starts an
            // intent without an explicit component.
            for (int screen = 1; intent != null && intent.getComponent() != null && screen <= 5; screen++) {
                // The class named in the intent must be an Activity; asSubclass throws
                // ClassCastException otherwise.
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                // Runs main-looper work posted within 100 ms, so the screen has taken in its first
                // data before the capture.
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                write(activity, "start-" + screen);
                // Runs work posted up to 1100 ms ahead, so any screen change scheduled within that
                // delay has happened before getNextStartedActivity is read.
                ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            server.stop();
        }
    }

    private static void write(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A fixed 1080 by 1920 pixel frame, which is 360 by 640 dp at the xxhdpi density of the
        // @Config qualifiers, 3 pixels per dp.
        int w = 1080, h = 1920;
        // Exact measure specs force the whole tree to this size, so the drawing does not depend on
        // the window's own layout pass.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/ if it is missing; mkdirs changes nothing when the folder exists.
        new File("target").mkdirs();
        try (OutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The .txt file starts with the activity's class name, then one line per text found; the
        // same text also goes to stdout.
        StringBuilder texts = new StringBuilder(activity.getClass().getName()).append('\n');
        collectTexts(root, texts);
        Files.write(new File("target/" + name + ".txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        System.out.print(texts);
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A view that is hidden itself or lies under a hidden parent is skipped with its whole
        // subtree, since isShown checks the ancestors too.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty EditText contributes its hint in square brackets, e.g. a blank field hinted
            // Name gives the line [Name]; other empty TextViews add nothing.
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                out.append("[").append(((EditText) view).getHint()).append("]\n");
            } else if (text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
