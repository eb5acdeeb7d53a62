/*
 * Gives a null-tolerant comparison for sorting names, using one shared Collator for the Chinese
 * locale.
 */
package unnamed;

import java.text.Collator;
import java.util.Locale;

/**
 * Orders names as a Chinese reader expects (Chinese characters by their pinyin).
 */
public final class TextComparator {
    private static final Collator COLLATOR = Collator.getInstance(Locale.CHINA);

    private TextComparator() {
    }

    public static int compare(String a, String b) {
        // Nulls are compared as empty strings, so the Collator never receives null.
        return COLLATOR.compare(a != null ? a : "", b != null ? b : "");
    }
}
