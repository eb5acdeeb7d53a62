/*
 * Stroke-drawing content whose paint color comes from an animated keyframe value, with an optional
 * color filter supplied through value callbacks. The constructor passes the model's stroke
 * settings to BaseStroke, builds the color animation, and registers it on the layer with this
 * object as its update listener. draw sets the color, plus the filter when one exists, on the
 * inherited paint before delegating to BaseStroke; hidden content draws nothing. addValueCallback
 * routes COLOR to the color animation and COLOR_FILTER to a callback-backed filter animation.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

public class ColorLayer extends BaseStroke {
  @Nullable
  public KeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

  public final Layer layer;
  public final String layerName;
  public final boolean hidden;
  public final KeyframeAnimation<Integer, Integer> colorAnimation;

  public ColorLayer(AnimatedDrawable lottieDrawable, Layer layer, StrokeModel layerModel) {
    super(lottieDrawable,
        layer,
        layerModel.getCapType().toPaintCap(),
        layerModel.getJoinType().toPaintJoin(),
        layerModel.getMiterLimit(),
        layerModel.getOpacity(),
        layerModel.getWidth(),
        layerModel.getLineDashPattern(),
        layerModel.getDashOffset());

    this.layer = layer;
    this.layerName = layerModel.getName();
    this.hidden = layerModel.isHidden();
    colorAnimation = layerModel.getColor().createAnimation();
    colorAnimation.addUpdateListener(this);
    layer.addAnimation(colorAnimation);
  }

  @Override
  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    if (hidden) {
      return;
    }

    // The cast requires the model's color animation to be an IntKeyframeAnimation, whose
    // getIntValue gives the current animated color.
    paint.setColor(((IntKeyframeAnimation) colorAnimation).getIntValue());

    if (colorFilterAnimation != null) {
      paint.setColorFilter(colorFilterAnimation.getValue());
    }

    super.draw(canvas, parentMatrix, parentAlpha);
  }

  @Override
  public String getName() {
    return layerName;
  }

  @Override
  public <T> void addValueCallback(T property, @Nullable ValueCallback<T> callback) {
    super.addValueCallback(property, callback);
    // Properties are compared by identity, so only the same constant objects match.
    if (property == ValueProperties.COLOR) {
      colorAnimation.setValueCallback((ValueCallback<Integer>) callback);
    } else if (property == ValueProperties.COLOR_FILTER) {
      // An earlier filter animation is detached from the layer before it is replaced or cleared.
      if (colorFilterAnimation != null) {
        layer.removeAnimation(colorFilterAnimation);
      }
      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation =
            new ValueCallbackAnimation<>(callback);
        colorFilterAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
      }
    }
  }
}
