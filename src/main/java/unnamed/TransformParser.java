/*
 * Reads a transform from the reader into a vc, with each recognised key filling one local value
 * and other keys going to the default branch. Afterwards anchor, position, rotation, scale, skew
 * and skew axis each become null when already null or when their isDefault check passes. The three
 * opacity values are kept as read. Each check inspects only the first entry of the value's list.
 */
package unnamed;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import java.io.IOException;

public class TransformParser {
    /**
     * Key strings for the outer loop; the single-key table below serves the nested block read in
     * case 0.
     */
    public static mf.a TRANSFORM_NAMES = mf.a.a("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa");
    public static mf.a KEY_NAMES = mf.a.a("k");

    public static boolean isDefaultAnchor(@Nullable oc anchorPoint) {
        return anchorPoint == null || (anchorPoint.c()) && ((PointF) ((xf) anchorPoint.b().get(0)).b).equals(0f, 0f);
    }

    public static boolean isDefaultPosition(wc<PointF, PointF> position) {
        // An sc position never counts as default unless it is null, even with a (0,0) first value.
        return position == null || (!(position instanceof sc) && position.c()) && ((PointF) ((xf) position.b().get(0)).b).equals(0f, 0f);
    }

    public static boolean isDefaultRotation(@Nullable lc rotation) {
        // This unboxes the first value, so a null there would throw. parseTransform gives rotation
        // a non-null first entry before calling this.
        return rotation == null || (rotation.c()) && ((Float) ((xf) rotation.b().get(0)).b) == 0f;
    }

    public static boolean isDefaultScale(@Nullable qc scale) {
        // Unlike the zero tests of the other checks, scale's first value is tested with 1f, 1f.
        return scale == null || (scale.c() && ((ag) ((xf) scale.b().get(0)).b).a(1f, 1f));
    }

    public static boolean isDefaultSkew(@Nullable lc skew) {
        return skew == null || (skew.c() && ((Float) ((xf) skew.b().get(0)).b) == 0f);
    }

    public static boolean isDefaultSkewAxis(@Nullable lc skewAxis) {
        return skewAxis == null || (skewAxis.c() && ((Float) ((xf) skewAxis.b().get(0)).b) == 0f);
    }

    public static vc parseTransform(mf reader, ba composition)
            throws IOException {
        oc anchorPoint = null;
        wc<PointF, PointF> position = null;
        qc scale = null;
        lc startOpacity = null;
        lc rotation = null;
        nc opacity = null;
        lc endOpacity = null;
        lc skew = null;
        lc skewAxis = null;

        // Remembers whether an enclosing object was entered, so the matching close at the end runs
        // only in that case.
        boolean isObject = reader.a0() == mf.b.BEGIN_OBJECT;
        if (isObject) {
            reader.s();
        }
        while (reader.D()) {
            switch (reader.g0(TRANSFORM_NAMES)) {
                case 0:
                    // The anchor sits in a nested object: only its k entry is parsed, and other
                    // entries fall to the default branch.
                    reader.s();
                    while (reader.D()) {
                        switch (reader.g0(KEY_NAMES)) {
                            case 0:
                                anchorPoint = ae.a(reader, composition);
                                break;
                            default:
                                reader.h0();
                                reader.i0();
                        }
                    }
                    reader.B();
                    break;
                case 1:
                    position = ae.b(reader, composition);
                    break;
                case 2:
                    scale = de.j(reader, composition);
                    break;
                // There is no break, so after the call on composition, case 3 falls through and
                // its value is parsed into rotation exactly as in case 4.
                case 3:
                    composition.a("Lottie doesn't support 3D layers.");
                case 4:
                    rotation = de.f(reader, composition, false);
                    // Rotation is forced to have a first entry with a non-null value, either added
                    // when the list is empty or replacing a null one. This lets isDefaultRotation
                    // unbox it safely.
                    if (rotation.b().isEmpty()) {
                        rotation.b().add(new xf(composition, 0f, 0f, null, 0f, composition.f()));
                    } else if (((xf) rotation.b().get(0)).b == null) {
                        rotation.b().set(0, new xf(composition, 0f, 0f, null, 0f, composition.f()));
                    }
                    break;
                case 5:
                    opacity = de.h(reader, composition);
                    break;
                case 6:
                    startOpacity = de.f(reader, composition, false);
                    break;
                case 7:
                    endOpacity = de.f(reader, composition, false);
                    break;
                case 8:
                    skew = de.f(reader, composition, false);
                    break;
                case 9:
                    skewAxis = de.f(reader, composition, false);
                    break;
                default:
                    reader.h0();
                    reader.i0();
            }
        }
        if (isObject) {
            reader.B();
        }

        // Components that are null or pass their check become null, so vc receives null for each
        // of them.
        if (isDefaultAnchor(anchorPoint)) {
            anchorPoint = null;
        }
        if (isDefaultPosition(position)) {
            position = null;
        }
        if (isDefaultRotation(rotation)) {
            rotation = null;
        }
        if (isDefaultScale(scale)) {
            scale = null;
        }
        if (isDefaultSkewAxis(skew)) {
            skew = null;
        }
        if (isDefaultSkew(skewAxis)) {
            skewAxis = null;
        }
        return new vc(anchorPoint, position, scale, rotation, opacity, startOpacity, endOpacity, skew, skewAxis);
    }
}
