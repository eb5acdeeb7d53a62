/*
 * Keeps one Authority whose LiveData getAuthority refreshes from the stored user, and checks
 * permission names against entries that may carry an organisation prefix.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import cn.com.syrorix.edu.repository2.entity.MyProfile;

/**
 * The permissions of the signed-in user, as the sign-in stored them on MyProfile (entries
 * "organizationId:permission").
 */
public class PermissionSpec {
    public final Authority authority = new Authority();

    /** The user's permissions, read again from the stored user on each call. */
    public Authority getAuthority() {
        MyProfile user = App.INSTANCE.getUser();
        // setValue requires the main thread, so getAuthority must be called there; observers hear
        // the list again on every call, even when unchanged.
        authority.permissions.setValue(user != null ? user.getPermissionList() : null);
        return authority;
    }

    /** Whether one of the entries grants permission, in any organisation. */
    public static boolean hasPermission(List<String> authorities, String permission) {
        if (authorities == null || permission == null) {
            return false;
        }
        for (String entry : authorities) {
            int colon = entry.indexOf(':');
            // Only the text after the first colon is compared: "12:patrol" grants "patrol", but
            // "1:2:patrol" leaves "2:patrol" and does not.
            if (entry.equals(permission) || (colon >= 0 && entry.substring(colon + 1).equals(permission))) {
                return true;
            }
        }
        return false;
    }

    /** The permission names of the user; null before anyone signed in. */
    public static class Authority {
        public final MutableLiveData<List<String>> permissions = new MutableLiveData<>();
    }
}
