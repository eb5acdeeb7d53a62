/*
 * Returns one fixed drawable for every profile; the argument is never read, so null works too.
 */
package unnamed;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

/**
 * Helpers for showing a user's profile.
 */
public class ProfileUtils {

    /**
     * The drawable shown while a user's avatar loads, or when the user has none.
     */
    public static int getAvatarPlaceholder(UserProfile profile) {
        return R.drawable.avatar_default;
    }
}
