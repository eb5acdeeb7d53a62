/*
 * Picks the drawable shown in place of an avatar.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.entity.DiscussProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.edu.im.R;

/**
 * The picture shown for a user or a discussion while its avatar loads, or when it has none.
 */
public class AvatarPlaceholders {

    public static int ofUser(UserProfile profile) {
        // The profile is ignored. Every user gets the same default drawable.
        return R.drawable.avatar_default;
    }

    public static int ofDiscuss(DiscussProfile profile) {
        // The profile is ignored. Every discussion gets the same group drawable.
        return R.drawable.chat_custom_group;
    }
}
