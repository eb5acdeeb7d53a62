/*
 * Reads one mask object from Lottie JSON into a Mask: the mode code, shape points, opacity and
 * inverted flag, in any key order, skipping unknown keys.
 */
package unnamed;

import java.io.IOException;

public class MaskParser {

    public static Mask parseMask(JsonReader reader, LottieComposition logger) throws IOException {
        // A key that never appears keeps its start value, so a mask without "mode" gets a null
        // mode and one without "inv" is not inverted.
        Mask.MaskMode maskMode = null;
        AnimatableShapeValue maskPoints = null;
        AnimatableIntegerValue opacity = null;
        boolean inverted = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "mode":
                    String mode = reader.nextString();
                    switch (mode) {
                        case "a":
                            maskMode = Mask.MaskMode.MASK_MODE_ADD;
                            break;
                        case "s":
                            maskMode = Mask.MaskMode.MASK_MODE_SUBTRACT;
                            break;
                        case "n":
                            maskMode = Mask.MaskMode.MASK_MODE_NONE;
                            break;
                        case "i":
                            // Intersect is kept as its own mode. The warning goes to the
                            // composition's warning list, unlike the unknown-mode case below,
                            // which logs through Logger.
                            logger.addWarning("Animation contains intersect masks. They are not supported but will be treated like add masks.");
                            maskMode = Mask.MaskMode.MASK_MODE_INTERSECT;
                            break;
                        default:
                            Logger.warning("Unknown mask mode " + mode + ". Defaulting to Add.");
                            maskMode = Mask.MaskMode.MASK_MODE_ADD;
                    }
                    break;
                case "pt":
                    maskPoints = AnimatableValueParser.parseShapeData(reader, logger);
                    break;
                case "o":
                    opacity = AnimatableValueParser.parseInteger(reader, logger);
                    break;
                case "inv":
                    inverted = reader.nextBoolean();
                    break;
                default:
                    // Skipping the whole value leaves the reader at the next name, even when the
                    // value is a nested object or array.
                    reader.skipValue();
            }
        }

        reader.endObject();
        return new Mask(maskMode, maskPoints, opacity, inverted);
    }
}
