/*
 * Shows a drawable through an image matrix so that pinching, double taps and drags zoom and pan
 * it. The whole state is zoom, a multiplier on the fit-the-view scale from baseScale, and focusX
 * and focusY, the image fractions that sit at the view's centre. Both gesture detectors change
 * that state and then call update, which clamps the focus, rebuilds drawMatrix and notifies the
 * listener. A new drawable resets the state, and a size change rebuilds the matrix.
 */
package com.syrorix.commontools.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that the user zooms with two fingers (or a double tap) and drags. At zoom 1 the
 * image fits the view; the visible part of the image is given by getZoomedRect.
 */
public class TouchImageView extends AppCompatImageView {
    /**
     * Upper bound of zoom; setZoom also keeps it at least 1, so the image is never shown smaller
     * than its fit.
     */
    public static final float MAX_ZOOM = 5f;

    /**
     * Hears each change of zoom or position.
     */
    public interface OnTouchImageViewListener {
        void onMove();
    }

    public final Matrix drawMatrix = new Matrix();
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;
    public float zoom = 1f;
    /** The image point at the centre of the view, as fractions of the image. */
    public float focusX = 0.5f;
    /**
     * Vertical counterpart of focusX; update clamps both, so no gap opens at an edge while the
     * image is larger than the view.
     */
    public float focusY = 0.5f;
    @Nullable
    public OnTouchImageViewListener listener;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // ImageView applies setImageMatrix only with the matrix scale type, so update depends on
        // this.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous scale event, so multiplying keeps the
                // zoom cumulative.
                setZoom(zoom * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                float scale = baseScale() * zoom;
                Drawable drawable = getDrawable();
                if (drawable == null || scale <= 0) {
                    return false;
                }
                // distanceX is the finger's move since the last event in pixels, positive when it
                // moves left, so dividing by the shown image width turns it into image fractions:
                // a 100 px drag on an image shown 2000 px wide moves the focus by 0.05.
                focusX += distanceX / (scale * drawable.getIntrinsicWidth());
                focusY += distanceY / (scale * drawable.getIntrinsicHeight());
                update();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setZoom(zoom > 1f ? 1f : 2.5f);
                return true;
            }
        });
    }

    public void setOnTouchImageViewListener(@Nullable OnTouchImageViewListener listener) {
        this.listener = listener;
    }

    public float getCurrentZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        this.zoom = Math.max(1f, Math.min(MAX_ZOOM, zoom));
        update();
    }

    /**
     * The part of the image the view shows, as fractions of the image's width and height.
     */
    public RectF getZoomedRect() {
        Drawable drawable = getDrawable();
        float scale = baseScale() * zoom;
        if (drawable == null || scale <= 0) {
            return new RectF(0, 0, 1, 1);
        }
        // Half the visible span in image fractions: a view 1000 px wide over an image shown 4000
        // px wide gives 0.125, so a focus of 0.5 shows 0.375 to 0.625.
        float halfWidth = getWidth() / (2f * scale * drawable.getIntrinsicWidth());
        float halfHeight = getHeight() / (2f * scale * drawable.getIntrinsicHeight());
        // Clamped to 0..1 because, where the image is smaller than the view, the half span is
        // above 0.5.
        return new RectF(Math.max(0, focusX - halfWidth), Math.max(0, focusY - halfHeight),
                Math.min(1, focusX + halfWidth), Math.min(1, focusY + halfHeight));
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        zoom = 1f;
        focusX = 0.5f;
        focusY = 0.5f;
        update();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // baseScale depends on the view size, so the matrix must be rebuilt; before the first
        // layout the size is 0 and update does nothing.
        update();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true keeps the rest of the gesture coming
        // to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * The scale at which the whole image fits the view.
     */
    public final float baseScale() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || getWidth() == 0 || getHeight() == 0) {
            return 0;
        }
        // The smaller ratio makes the whole image fit: a 1000x500 view and a 2000x2000 image give
        // min(0.5, 0.25) = 0.25.
        return Math.min((float) getWidth() / drawable.getIntrinsicWidth(), (float) getHeight() / drawable.getIntrinsicHeight());
    }

    /**
     * Keeps the image inside the view (centred where it is smaller), applies the matrix and tells
     * the listener.
     */
    public final void update() {
        Drawable drawable = getDrawable();
        float scale = baseScale() * zoom;
        if (drawable == null || scale <= 0) {
            return;
        }
        float imageWidth = drawable.getIntrinsicWidth() * scale;
        float imageHeight = drawable.getIntrinsicHeight() * scale;
        focusX = clampFocus(focusX, getWidth() / imageWidth);
        focusY = clampFocus(focusY, getHeight() / imageHeight);
        drawMatrix.setScale(scale, scale);
        // Scale first, then shift in view pixels so that the focus point lands on the view's
        // centre.
        drawMatrix.postTranslate(getWidth() / 2f - focusX * imageWidth, getHeight() / 2f - focusY * imageHeight);
        setImageMatrix(drawMatrix);
        if (listener != null) {
            listener.onMove();
        }
    }

    public static float clampFocus(float focus, float visible) {
        if (visible >= 1) {
            return 0.5f;
        }
        // visible is the share of the image the view spans. When the whole image fits, the focus
        // is centred; otherwise it stays at least half a span from each edge, so visible 0.4 keeps
        // it within 0.2..0.8.
        return Math.max(visible / 2, Math.min(1 - visible / 2, focus));
    }
}
