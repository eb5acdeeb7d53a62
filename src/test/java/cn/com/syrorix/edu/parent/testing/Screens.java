/*
 * Static helpers that tests chain to move between screens. nextIntent consumes the intents an
 * activity started until it reaches one with a component. open checks that intent's target class,
 * builds that activity through Robolectric's full start-up and then lays it out. find and click
 * look up a shown text and tap the view around it. Apart from the activity set-up in open, none of
 * them runs the main looper, so they see the views as they are when called.
 */
package cn.com.syrorix.edu.parent.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

/**
 * Steps of the tests that walk from screen to screen: open the screen an activity started, find a
 * shown text, tap it the way a finger would (the nearest clickable view around it), lay out a screen.
 */
public final class Screens {
    private Screens() {
    }

    /** The intent of the next screen the activity started (past those with no component). */
    public static Intent nextIntent(Activity from) {
        // getNextStartedActivity removes each intent it returns, so the skipped intents and the
        // one returned leave the queue; a second call moves on to the screen started after.
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        return next;
    }

    /** Creates, starts and shows the next screen the activity started, which must be of type. */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = nextIntent(from);
        // The names must match exactly: a subclass of type started instead fails here.
        if (!type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next.getComponent().getClassName() + ", not " + type.getName());
        }
        // setup() takes the activity through create, start, post-create and resume and makes its
        // window visible, so its views report isShown.
        T activity = Robolectric.buildActivity(type, next).setup().get();
        layout(activity);
        return activity;
    }

    /** Measures and lays out the window of the activity, as a frame would. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Exact specs force the window to 1080 by 1920 pixels, whatever its layout params ask.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The shown TextView under root whose text contains text, or null; root is laid out first. */
    public static TextView find(View root, String text) {
        if (root == null) {
            return null;
        }
        View top = root.getRootView();
        // A window with no width has never been laid out and is searched as it is. Otherwise it is
        // measured and laid out again at its current size, e.g. 1080 by 1920 after layout(), so
        // that adapter-backed lists and grids have made views for their current items.
        if (top.getWidth() > 0) {
            top.measure(View.MeasureSpec.makeMeasureSpec(top.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(top.getHeight(), View.MeasureSpec.EXACTLY));
            top.layout(0, 0, top.getWidth(), top.getHeight());
        }
        return search(root, text);
    }

    /**
     * Depth-first, with children in order, and the first match wins. A view that is not shown
     * hides its whole subtree. contains matches a substring, so a search for Log also finds Login.
     */
    private static TextView search(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = search(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view: the nearest clickable view that holds it gets the click. */
    public static void click(View view) {
        View target = view;
        // Walks up the parents. The root view's parent is not a View, so the walk ends in null
        // there and the tap fails.
        while (target != null && !target.isClickable()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        if (target == null) {
            throw new AssertionError("nothing clickable around " + view);
        }
        // performClick calls the target's click listener directly; no touch events are sent.
        target.performClick();
    }

    /** Taps the tile labelled label on the dashboard grid of the main screen. */
    public static void tapTile(Activity main, String label) {
        // Searches the whole window and takes the first shown text containing label, so another
        // text holding label that comes earlier in the tree is tapped instead.
        TextView tile = find(main.getWindow().getDecorView(), label);
        if (tile == null) {
            throw new AssertionError("no dashboard tile " + label);
        }
        click(tile);
    }

    /** As tapTile(main, label); the icon is not needed any more, the dashboard grid shows the tiles. */
    public static void tapTile(Activity main, int icon, String label) {
        tapTile(main, label);
    }
}
