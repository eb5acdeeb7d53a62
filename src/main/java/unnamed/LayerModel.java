/*
 * Holds one layer's settings in final fields and exposes each through a getter, including blend
 * mode, matte type, time stretch, an optional time remap and a hidden flag. The override a builds
 * a ya from its two arguments and passes this model along with them.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.List;

public class LayerModel implements zc {
    public final List<lc> masks;
    public final mc transform;
    public final dd layerType;
    public final String name;
    /**
     * This is the only nullable member: a missing time remap is stored as null, and getTimeRemap
     * returns that null.
     */
    @Nullable
    public final lc timeRemap;
    public final pc position;
    public final pc size;
    public final lc rotation;
    public final nc mask;
    public final float timeStretch;
    public final nd.b blendMode;
    public final nd.c matteType;
    public final boolean hidden;

    /**
     * Parameter order differs from field order, so callers must match positions carefully.
     * Arguments are stored without checks.
     */
    public LayerModel(String name, dd layerType, mc transform, nc mask, pc position, pc size, lc rotation, nd.b blendMode, nd.c matteType, float timeStretch, List<lc> masks, @Nullable lc timeRemap, boolean hidden) {
        this.name = name;
        this.layerType = layerType;
        this.transform = transform;
        this.mask = mask;
        this.position = position;
        this.size = size;
        this.rotation = rotation;
        this.blendMode = blendMode;
        this.matteType = matteType;
        this.timeStretch = timeStretch;
        // The list reference is kept as given and getMasks returns the same reference, so the
        // caller and this model share one list.
        this.masks = masks;
        this.timeRemap = timeRemap;
        this.hidden = hidden;
    }

    @Override
    public sa a(da drawable, pd layer) {
        return new ya(drawable, layer, this);
    }

    public nd.b getBlendMode() {
        return this.blendMode;
    }

    @Nullable
    public lc getTimeRemap() {
        return this.timeRemap;
    }

    public pc getSize() {
        return this.size;
    }

    public mc getTransform() {
        return this.transform;
    }

    public dd getLayerType() {
        return layerType;
    }

    public nd.c getMatteType() {
        return this.matteType;
    }

    public List<lc> getMasks() {
        return this.masks;
    }

    public float getTimeStretch() {
        return this.timeStretch;
    }

    public String getName() {
        return this.name;
    }

    public nc getMask() {
        return this.mask;
    }

    public pc getPosition() {
        return this.position;
    }

    public lc getRotation() {
        return this.rotation;
    }

    public boolean isHidden() {
        return this.hidden;
    }
}
