/*
 * One static call sets the view's highlight colour, the colour drawn behind a tapped span, to
 * fully transparent.
 */
package unnamed;

import android.graphics.Color;
import android.widget.TextView;

/**
 * Readies a TextView for text with clickable spans: a tap on a span leaves no highlight behind it.
 */
public class TextViewHelper {

    public static void prepare(TextView textView) {
        textView.setHighlightColor(Color.TRANSPARENT);
    }
}
