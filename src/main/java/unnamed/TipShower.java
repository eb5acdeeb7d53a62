/*
 * show turns TipOptions and a ContentProvider into a full-window TipLayout, which it adds to the
 * activity's decor view. It works out the anchor rect, places the provider's view relative to that
 * rect, and fades the overlay in. TipLayout paints the dim colour and then erases the clear shape
 * with a CLEAR paint. A tap on the overlay calls dismiss, which plays the exit animation or a
 * fade-out and only afterwards removes the overlay and tells the listener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

/**
 * Shows a guide tip over the whole window: the screen is dimmed except around the anchor, and the
 * tip's own view sits above or below the anchor. A tap anywhere dismisses it.
 */
public final class TipShower {
    public static final int POSITION_ABOVE = 1;
    public static final int POSITION_BELOW = 2;

    private TipShower() {
    }

    /**
     * Does nothing without an activity, or when the options give no anchor.
     */
    public static void show(Activity activity, TipOptions options, ContentProvider provider) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Rect anchor = options.anchorRect;
        // The target wins over anchorRect. Its window position is read at this moment, so show
        // must be called after the target has been laid out.
        if (options.target != null) {
            int[] location = new int[2];
            options.target.getLocationInWindow(location);
            anchor = new Rect(location[0], location[1], location[0] + options.target.getWidth(), location[1] + options.target.getHeight());
        }
        if (anchor == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        TipLayout layout = new TipLayout(activity, anchor, options);
        View content = provider.createView(LayoutInflater.from(activity));
        if (content != null) {
            // getOffset is given in dp and is turned into pixels here.
            int offset = DensityUtil.dpToPx(activity, provider.getOffset());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.TOP);
            // The tip is centred under (or over) the anchor, but kept inside the window.
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int width = content.getMeasuredWidth();
            // The margin is clamped to the range from 0 to decor width minus tip width. For
            // example, an anchor centred at x=100 with a 300px-wide tip gives 100-150=-50, so the
            // margin becomes 0. A tip wider than the window also gets 0.
            lp.leftMargin = Math.max(0, Math.min(anchor.centerX() - width / 2, decor.getWidth() - width));
            if (provider.getPosition() == POSITION_ABOVE) {
                lp.gravity = Gravity.START | Gravity.BOTTOM;
                // The tip is placed against the bottom, so its lower edge sits offset pixels above
                // anchor.top whatever its height. For example, window height 2000, anchor.top 800
                // and offset 24 give a bottom margin of 1224.
                lp.bottomMargin = decor.getHeight() - anchor.top + offset;
            } else {
                // Any position value other than POSITION_ABOVE is treated as below.
                lp.topMargin = anchor.bottom + offset;
            }
            layout.addView(content, lp);
        }
        // A click listener makes the overlay clickable across the whole window, so it also takes
        // taps meant for the views beneath it.
        layout.setOnClickListener(v -> dismiss(decor, layout, options));
        decor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Alpha is set to 0 before the fade starts, so the overlay's first frame is not drawn
        // fully opaque.
        layout.setAlpha(0F);
        layout.animate().alpha(1F).setDuration(options.duration).start();
        if (options.dismissListener != null) {
            options.dismissListener.onShow();
        }
    }

    private static void dismiss(ViewGroup decor, TipLayout layout, TipOptions options) {
        // The listener is cleared first, so a second tap during the exit animation cannot start a
        // second dismiss.
        layout.setOnClickListener(null);
        Runnable remove = () -> {
            decor.removeView(layout);
            if (options.dismissListener != null) {
                options.dismissListener.onDismiss();
            }
        };
        if (options.exitAnimation != 0) {
            Animation animation = AnimationUtils.loadAnimation(layout.getContext(), options.exitAnimation);
            // fillAfter holds the last frame of the exit animation until the view is removed, so
            // the overlay does not snap back to full view.
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    // Removal is put off to the next main-loop pass instead of running inside the
                    // animation callback.
                    decor.post(remove);
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }
            });
            layout.startAnimation(animation);
        } else {
            // With no exit animation, the fade-out reuses duration, and withEndAction runs remove
            // only once the fade has finished.
            layout.animate().alpha(0F).setDuration(options.duration).withEndAction(remove).start();
        }
    }

    /**
     * What a tip shows and where: its view, POSITION_ABOVE or POSITION_BELOW the anchor, and the
     * gap to the anchor in dp.
     */
    public interface ContentProvider {
        View createView(LayoutInflater inflater);

        int getPosition();

        int getOffset();
    }

    /**
     * The dimmed overlay with the clear part cut out.
     */
    @SuppressLint("ViewConstructor")
    static class TipLayout extends FrameLayout {
        private final Rect anchor;
        private final TipOptions options;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TipLayout(Context context, Rect anchor, TipOptions options) {
            super(context);
            this.anchor = anchor;
            this.options = options;
            setWillNotDraw(false);
            // The software layer makes the CLEAR xfermode erase pixels within this view's own
            // drawing. The clear part then shows the window beneath instead of a black hole.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Fills the view with black at alpha 0xB3 of 0xFF, about 70%, before the clear shape
            // is cut out of it.
            canvas.drawColor(Color.argb(0xB3, 0, 0, 0));
            if (options.style == TipOptions.STYLE_CIRCLE) {
                // The diameter equals the longer side of the anchor. For example, a 200x80 anchor
                // gives radius 100 around its centre, so the rect's corners, about 108 away, fall
                // outside the circle.
                float radius = Math.max(anchor.width(), anchor.height()) / 2F;
                canvas.drawCircle(anchor.exactCenterX(), anchor.exactCenterY(), radius, clearPaint);
            } else {
                canvas.drawRoundRect(new RectF(anchor), options.radius, options.radius, clearPaint);
            }
        }
    }
}
