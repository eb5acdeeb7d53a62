/*
 * A contract with no state or call order of its own: callers read the signed-in user through the
 * getters and fire the two actions, and only startUserInfo takes a Context.
 */
package unnamed;

import android.content.Context;

/**
 * What the host app tells the parent module about the signed-in user: names, id, avatar, the
 * current pupil; and what it does for it: open a user's page, send a vote's notice over IM.
 * cn.com.syrorix.edu.repository.UserProfileServiceImpl implements it.
 */
public interface UserProfileService {
    String getRealName();

    String getNickName();

    void startUserInfo(Context context, String userId);

    String getUserId();

    /** The URL of the user's photo, "" without one. */
    String getAvatar();

    StudentInfo getStudentInfo();

    /** Sends each user a message about a new vote: content and link as its body, title as its title. */
    void sendVoteNotice(String[] users, String content, String title, String link);

    NotificationHelper getNotifier();
}
