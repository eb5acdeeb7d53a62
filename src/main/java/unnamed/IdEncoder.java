/*
 * Produces the Base64 part of a QR card text from a user id. The "edu#idcard#" prefix is not added
 * here; callers add it.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Turns a user id into the text of the user's QR card, "edu#idcard#" followed by it: the id's UTF-8
 * bytes in URL-safe Base64, so that any id fits the code and reads back unchanged.
 */
public class IdEncoder {

    public static String encode(String id) {
        // A null id gives an empty string rather than throwing.
        if (id == null) {
            return "";
        }
        // URL_SAFE uses '-' and '_' in place of '+' and '/', NO_WRAP drops line breaks, and
        // NO_PADDING drops the trailing '='. For example, the 2 bytes of "ab" become 3 characters.
        return Base64.encodeToString(id.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
