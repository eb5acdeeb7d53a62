/*
 * A plain mutable options object that TipShower.show reads. The fields are public and the setters
 * only assign them, so a caller fills in one object before showing a tip.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * How TipShower shows one guide tip: the part of the screen left clear (a rect in window
 * coordinates, or a view), its shape, and the tip's animations and listener.
 */
public class TipOptions {
    /**
     * The clear part is a rectangle with rounded corners of the given radius.
     */
    public static final int STYLE_RECT = 0;
    /**
     * The clear part is the circle around the anchor rect.
     */
    public static final int STYLE_CIRCLE = 1;

    /**
     * Used only while target is null, because TipShower prefers the target's bounds.
     */
    public Rect anchorRect;
    public View target;
    public int style = STYLE_RECT;
    /**
     * Corner radius in pixels for STYLE_RECT. STYLE_CIRCLE ignores it and works out its radius
     * from the anchor.
     */
    public int radius;
    /**
     * Fade-in time in ms; also the fade-out time when there is no exit animation.
     */
    public int duration = 300;
    /**
     * 0 means no exit animation; the tip then fades out over duration instead.
     */
    public int exitAnimation;
    public DismissListener dismissListener;

    public void setAnchorRect(Rect anchorRect) {
        this.anchorRect = anchorRect;
    }

    /**
     * The clear part follows the view's bounds, read when the tip is shown.
     */
    public void setTarget(View target) {
        this.target = target;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * An anim resource played when the tip goes away.
     */
    public void setExitAnimation(int exitAnimation) {
        this.exitAnimation = exitAnimation;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * onShow runs right after the overlay is added and its fade-in starts. onDismiss runs after
     * the overlay has been removed.
     */
    public interface DismissListener {
        void onShow();

        void onDismiss();
    }
}
