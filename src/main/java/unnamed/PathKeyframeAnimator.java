/*
 * Animates a path by blending a keyframe's start and end shapes at progress p and turning the
 * result into a Path.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

public class PathKeyframeAnimator extends BaseKeyframeAnimation<ShapeData, Path> {
    public final ShapeData evaluator = new ShapeData();
    public final Path path = new Path();

    public PathKeyframeAnimator(List<Keyframe<ShapeData>> list) {
        super(list);
    }

    @Override
    public Path getValue(Keyframe<ShapeData> keyframe, float p) {
        ShapeData shapeKeyframe1 = keyframe.startValue;
        ShapeData shapeKeyframe2 = keyframe.endValue;
        evaluator.interpolateBetween(shapeKeyframe1, shapeKeyframe2, p);
        // The same Path object is returned on every call, so each call overwrites what earlier
        // callers received.
        MiscUtils.getPathFromData(evaluator, path);
        return path;
    }
}
