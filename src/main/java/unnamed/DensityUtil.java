/*
 * Stateless static helpers over Context resources. dpToPx builds on getDensity. highlight copies a
 * text into a SpannableStringBuilder and lets each SpanOption make one span over the target, using
 * the colour resolved from colorRes.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * Display helpers: dp to pixels, the screen density, a file's MIME type, and styled spans over
 * a part of a text.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    /** dp converted to whole pixels (rounded). */
    public static int dpToPx(Context context, float dp) {
        // 16dp at density 2.75 gives 44 px; 1.5dp at 2.75 is 4.125 and rounds to 4.
        return Math.round(dp * getDensity(context));
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** The MIME type of a content or file uri, from its resolver or its extension; octet-stream when unknown. */
    public static String getMimeType(Context context, Uri uri) {
        String type = null;
        // Content uris ask the resolver for the provider's type; any other uri is guessed from the
        // extension in its text.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            type = context.getContentResolver().getType(uri);
        } else {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            if (extension != null) {
                // Lowercased so "PHOTO.JPG" finds the same type as "photo.jpg".
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            }
        }
        return type != null ? type : "application/octet-stream";
    }

    /**
     * Styles target inside text with each option (colour colorRes, or a click). When text does
     * not contain target, target is appended to it first. Spans already on text are kept.
     */
    public static CharSequence highlight(Context context, int colorRes, CharSequence text, String target, SpanOption... options) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text != null ? text : "");
        // Only the first occurrence is styled: "Read the terms" with target "terms" spans 9 to 14.
        // A null text becomes empty, so the target is appended at 0.
        int start = builder.toString().indexOf(target);
        if (start < 0) {
            start = builder.length();
            builder.append(target);
        }
        int end = start + target.length();
        int color = ContextCompat.getColor(context, colorRes);
        for (SpanOption option : options) {
            // Each option adds its own span over the same range, so COLOR and CLICKABLE can both
            // apply; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge later from taking the
            // style.
            builder.setSpan(option.createSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /** The kinds of span that {@link #highlight} sets. */
    public enum SpanType {
        COLOR,
        CLICKABLE
    }

    /** One span for {@link #highlight}: a colour, or a click going to listener. */
    public static class SpanOption {
        public final SpanType type;
        @Nullable
        public final View.OnClickListener listener;

        public SpanOption(SpanType type, @Nullable View.OnClickListener listener) {
            this.type = type;
            this.listener = listener;
        }

        Object createSpan(int color) {
            if (type == SpanType.CLICKABLE) {
                // A clickable span also paints the colour in updateDrawState, so a CLICKABLE
                // option alone still colours the target.
                return new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (listener != null) {
                            listener.onClick(widget);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint paint) {
                        paint.setColor(color);
                        // The default link underline is turned off; with a null listener the click
                        // does nothing.
                        paint.setUnderlineText(false);
                    }
                };
            }
            return new ForegroundColorSpan(color);
        }
    }
}
