/*
 * Content that can measure its bounds under a parent matrix and draw itself on a canvas with a
 * matrix and alpha.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.animation.content.Content;

public interface Drawable2 extends Content {
    void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents);

    void draw(Canvas canvas, Matrix matrix, int parentAlpha);
}
