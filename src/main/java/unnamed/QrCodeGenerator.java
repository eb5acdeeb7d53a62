/*
 * Builds a square bitmap from the extras. It loads the bitmap named by the ENCODE_DATA string and
 * scales it to size. With withLogo, it then paints the ENCODE_BITMAP parcelable into a centred
 * square whose side is a fifth of size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Draws the QR code that a screen was asked to show with ZXing's encode extras: the text of
 * "ENCODE_DATA", size pixels square. With withLogo, the "ENCODE_BITMAP" of the extras (an avatar),
 * when there is one, is drawn over the middle fifth of the code, which the code's error
 * correction leaves readable.
 */
public class QrCodeGenerator {
    private final FragmentActivity activity;
    private final Bundle extras;
    private final int size;
    private final boolean withLogo;

    public QrCodeGenerator(FragmentActivity activity, Bundle extras, int size, boolean withLogo) {
        this.activity = activity;
        this.extras = extras;
        this.size = size;
        this.withLogo = withLogo;
    }

    /** The code, or null without data or a size. */
    public Bitmap generate() {
        // All three are needed, and a size of zero or less would make createScaledBitmap throw.
        if (extras == null || size <= 0 || activity == null) {
            return null;
        }
        Bitmap code = BitmapUtil.loadBitmap(extras.getString("ENCODE_DATA"));
        if (code == null) {
            return null;
        }
        // No filtering, so scaling repeats pixels instead of blending the sharp edges.
        Bitmap bitmap = Bitmap.createScaledBitmap(code, size, size, false);
        Bitmap logo = withLogo ? extras.getParcelable("ENCODE_BITMAP") : null;
        if (logo != null) {
            // Canvas needs a mutable bitmap, and the scaled one may not be.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // For size 500, side is 100 and left is 200, so the logo fills (200,200) to (300,300).
            int side = size / 5;
            int left = (size - side) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, left, left + side, left + side), null);
        }
        return bitmap;
    }
}
