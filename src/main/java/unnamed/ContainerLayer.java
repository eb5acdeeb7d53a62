/*
 * A layer that draws the shapes listed in its layer model through one ContentGroup built at
 * construction. Key path lookup, bounds and drawing are all handed to that group, and bounds are
 * first taken from the base layer.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public class ContainerLayer extends BaseLayer {
    public final ContentGroup compositionLayer;

    public ContainerLayer(LottieDrawable lottieDrawable, Layer layerModel) {
        super(lottieDrawable, layerModel);
        ShapeGroup shapeGroup = new ShapeGroup("__container", layerModel.getShapes(), false);
        compositionLayer = new ContentGroup(lottieDrawable, this, shapeGroup);
        // The group gets empty lists for the contents before and after it, so it is linked to no
        // sibling contents.
        compositionLayer.setContents(Collections.emptyList(), Collections.emptyList());
    }

    @Override
    public void resolveChildKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        compositionLayer.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
    }

    @Override
    public void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.computeBounds(outBounds, parentMatrix, applyParents);
        // The group measures with the inherited boundsMatrix rather than parentMatrix, after the
        // base layer has filled outBounds.
        compositionLayer.computeBounds(outBounds, boundsMatrix, applyParents);
    }

    @Override
    public void drawLayer(@NonNull Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        compositionLayer.draw(canvas, parentMatrix, parentAlpha);
    }
}
