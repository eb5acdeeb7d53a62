/*
 * Reads the IMEI from TelephonyManager and returns null instead of throwing when the system
 * service is absent or refuses.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Facts about the device for reports.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /**
     * The IMEI of the phone, or null when the device has none or the system withholds it (no
     * phone-state permission; not given to apps at all from Android 10).
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony == null) {
            return null;
        }
        try {
            // getImei exists from API 26 (O), and older versions use getDeviceId; the security or
            // unsupported-operation errors either call raises become null.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? telephony.getImei() : telephony.getDeviceId();
        } catch (SecurityException | UnsupportedOperationException e) {
            return null;
        }
    }
}
