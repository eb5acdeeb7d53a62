/*
 * Immutable holder for two color values and two float values, each nullable and stored as given,
 * with no check that either pair is complete.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;

public class KeyframePair {
    @Nullable
    public final AnimatableColorValue startValue;
    @Nullable
    public final AnimatableColorValue endValue;
    @Nullable
    public final AnimatableFloatValue startFrame;
    @Nullable
    public final AnimatableFloatValue endFrame;

    public KeyframePair(@Nullable AnimatableColorValue startValue, @Nullable AnimatableColorValue endValue, @Nullable AnimatableFloatValue startFrame, @Nullable AnimatableFloatValue endFrame) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }
}
