/*
 * Normalises typed phone numbers; isValid runs clean first, so separators never change its result.
 */
package unnamed;

/**
 * Phone numbers as typed: clean() keeps the digits (and a leading '+'), isValid() checks a
 * mainland mobile number.
 */
public final class PhoneTextUtil {
    private PhoneTextUtil() {
    }

    /** Drops spaces, dashes and other separators; null gives "". */
    public static String clean(String phone) {
        if (phone == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(phone.length());
        for (int i = 0; i < phone.length(); i++) {
            char c = phone.charAt(i);
            // A '+' is kept only before any digit: "+86 138-0013-8000" becomes "+8613800138000",
            // while "1+2" becomes "12".
            if (c >= '0' && c <= '9' || c == '+' && sb.length() == 0) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** True for an 11-digit mobile number starting with 1, with or without the +86 prefix. */
    public static boolean isValid(String phone) {
        String digits = clean(phone);
        // Only the +86 form is stripped; "8613800138000" without '+' stays 13 digits and fails.
        if (digits.startsWith("+86")) {
            digits = digits.substring(3);
        }
        return digits.length() == 11 && digits.charAt(0) == '1';
    }
}
