/*
 * Answers UserProfileService calls from the logged-in user held by App and from the current
 * student LiveData of the student profile repository. Every string getter maps null to an empty
 * string through ifNull. getStudentInfo copies the latest student snapshot into a StudentInfo.
 * Vote notices go out as chat messages, one per user.
 */
package cn.com.syrorix.edu.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import cn.com.syrorix.edu.repository2.entity.MyProfile;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;

import com.syrorix.edu.im.ui.UserInfoActivity;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.chat.LTMExtra;

import unnamed.App;
import unnamed.BadgeCounter;
import unnamed.MyProfileSpec;
import unnamed.NotificationController;
import unnamed.NotificationHelper;
import unnamed.StudentInfo;
import unnamed.StudentProfileSpec;
import unnamed.UserProfileService;

public class UserProfileServiceImpl implements UserProfileService {
    /**
     * Read by getStudentInfo without observing, so each call sees only the value cached at that
     * moment.
     */
    public LiveData<StudentProfile> studentProfile;

    public UserProfileServiceImpl() {
        // Starts a fetch of the user's own profile when the service is created; the return value
        // is not used.
        App.INSTANCE.getRepository(MyProfileSpec.class).fetch();
        studentProfile = App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent();
    }

    @Override
    public String getRealName() {
        return ifNull(getMyProfile().getUserProfile().getRealName());
    }

    @Override
    public String getNickName() {
        return ifNull(getMyProfile().getUserProfile().getNickName());
    }

    @Override
    public void startUserInfo(Context context, String userId) {
        UserInfoActivity.start(context, userId, null);
    }

    @Override
    public String getUserId() {
        return ifNull(getMyProfile().getUserId());
    }

    @Override
    public String getAvatar() {
        return ifNull(getMyProfile().getUserProfile().getPhotoUrl());
    }

    @Override
    public StudentInfo getStudentInfo() {
        // With no student loaded yet, a StudentInfo of nine empty strings is returned, so callers
        // do not receive null here.
        StudentProfile value = studentProfile.getValue();
        if (value != null) {
            return new StudentInfo(
                    value.getId(),
                    value.getName(),
                    value.getClassId(),
                    value.getClassName(),
                    value.getGrade(),
                    value.getPhotoUrl(),
                    value.getSex(),
                    value.getSchoolId(),
                    value.getSchoolName()
            );
        }
        return new StudentInfo("","","","","","","","","");
    }

    @Override
    public void sendVoteNotice(String[] users, String content, String title, String link) {
        // Each recipient gets one message: link becomes the extra's id and content its title,
        // while the title argument is passed to sendMessage itself; an empty array sends nothing.
        for (String userId : users) {
            LTMExtra extra = new LTMExtra();
            extra.setType("vote");
            extra.put("id", link);
            extra.put("title", content);
            BadgeCounter.getInstance().sendMessage(userId, "", "", title, LTChatType.DISCUSS, null, extra, null, false);
        }
    }

    @Override
    public NotificationHelper getNotifier() {
        return NotificationController.INSTANCE.getNotifier();
    }


    public final MyProfile getMyProfile() {
        return App.INSTANCE.getUser();
    }

    public final String ifNull(String s) {
        return null == s ? "" : s;
    }
}
