/*
 * Drives a user profile page. init fetches the user's profile and, when a discussion id is given,
 * that discussion and the user's member record in it, then links each LiveData to the binding
 * properties derived from it. The detail level comes from pageMode unless the discussion type
 * forces ALL. It decides whether real names, phone numbers and capture photos are shown or masked.
 * profileObserver refreshes the options menu and loads the user's classes into userClassItems,
 * which feeds the embedded classListViewModel.
 */
package com.syrorix.edu.im.ui.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.discuss.DiscussType;
import cn.com.syrorix.edu.repository2.entity.DiscussMemberProfile;
import cn.com.syrorix.edu.repository2.entity.DiscussProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.FriendRequestActivity;
import com.syrorix.edu.im.ui.UserInfoActivity;
import com.syrorix.edu.im.ui.chat.ChatActivity;
import com.syrorix.edu.im.ui.display.DisplayPagerViewActivity;
import com.syrorix.im.chat.LTChatType;

import java.util.ArrayList;
import java.util.List;

import unnamed.App;
import unnamed.AppRouter;
import unnamed.ApiResult;
import unnamed.ClassGroup;
import unnamed.ConstantTable;
import unnamed.DialogHelper;
import unnamed.DiscussMemberRepository;
import unnamed.DiscussRepository;
import unnamed.FriendHelper;
import unnamed.FriendRepository;
import unnamed.Param;
import unnamed.ToastUtil;
import unnamed.UserRepository;

public class UserProfileViewModel extends ViewModelObservable {
    public LiveData<UserProfile> userProfileLive;

    /**
     * Detail level passed in by the caller; getDiscussPageMode can override it for discussions of
     * type all, emergency or teacher.
     */
    public UserInfoActivity.DetailLevel pageMode;

    public LiveData<DiscussMemberProfile> discussMemberLive;
    public LiveData<DiscussProfile> discussLive;
    //获取与该用户相关的班级及子成员
    public MutableLiveData<ApiResult<List<UserClassItemViewModel>>> userClassItems = new MutableLiveData<>();
    /**
     * Child list whose rows come from userClassItems; it is set up in the constructor.
     */
    public final LiveListViewModel classListViewModel;

    /**
     * Runs on every profile change: refreshes the options menu and, while the moments entry is
     * visible, reloads the classes shared by this user and the signed-in account.
     */
    public Observer<UserProfile> profileObserver = profile -> {
        Activity activity = (FragmentActivity) getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }

        if (profile != null && getMomentsVisibility() == View.VISIBLE) {
            String userId = profile.getId();
            loadDiscussClasses(userId);
        }
    };

    /**
     * Requests the classes linking the given user and the current account, then turns each class
     * into a row holding the class name and a summary line. Student names take precedence over
     * subjects. A class with subjects Math and Art and no students shows "Math、Art", while one
     * student Lee with relationship father shows "Lee father". A failed result is passed on with
     * no data; a null result changes nothing.
     */
    public final void loadDiscussClasses(String userId) {
        App.INSTANCE.getApi().getAccountClasses(userId, App.INSTANCE.getUser().getUserId())
                .enqueue(new ICallback<List<ClassGroup>>() {
                    @Override
                    public void onCallback(ApiResult<List<ClassGroup>> result) {
                        if (result != null) {
                            if (result.isSuccess() && result.getData() != null) {
                                List<UserClassItemViewModel> itemViewModels = new ArrayList<>();
                                for (ClassGroup classGroup : result.getData()) {
                                    String studentNames = "";
                                    String subjectNames = "";
                                    String className = classGroup.name;
                                    if (classGroup.subjects != null && classGroup.subjects.size() > 0) {
                                        StringBuilder names = new StringBuilder();
                                        for (String str : classGroup.subjects) {
                                            names.append('、').append(str);
                                        }
                                        // Each name was prefixed with '、', so removing the first
                                        // character leaves separators only between names.
                                        names.deleteCharAt(0);
                                        subjectNames = names.toString();
                                    }

                                    if (classGroup.students != null && classGroup.students.size() > 0) {
                                        StringBuilder names = new StringBuilder();
                                        for (ClassGroup.Student student : classGroup.students) {
                                            names.append('、').append(student.name).append(' ').append(student.relationship);
                                        }
                                        names.deleteCharAt(0);
                                        studentNames = names.toString();
                                    }
                                    itemViewModels.add(new UserClassItemViewModel(getApplication(), className, studentNames.length() > 0 ? studentNames : subjectNames));
                                }
                                getUserClassItems(UserProfileViewModel.this).setValue(ApiResult.success(itemViewModels));
                            } else {
                                getUserClassItems(UserProfileViewModel.this).setValue(ApiResult.from(result, null));
                            }
                        }
                    }
                });
    }

    /**
     * Dispatches on the clicked view id, and does nothing once the activity is gone. The profile
     * is read once up front; branches that need it return early while it has not loaded.
     */
    public void onViewClick(View view) {
        Activity activity = (FragmentActivity) getActivity();
        UserProfile value = userProfileLive.getValue();
        if (activity == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_user_info_photo) {
            // Uses the display profile, so ALL_WITH_REAL_PHOTO pages open the capture photo.
            UserProfile profile = getProfileForDisplay();
            if (profile != null && !TextUtils.isEmpty(profile.getPhotoUrl())) {
                DisplayPagerViewActivity.start(activity, Uri.parse(profile.getPhotoUrl()), null);
            }
        } else if (id == R.id.tv_user_info_remark_label) {
            if (value == null) {
                return;
            }
            View dialogView = View.inflate(activity, R.layout.dialog_user_remark, null);
            final EditText editText = dialogView.findViewById(R.id.et_user_remark);
            // The dialog opens with the current remark filled in; on OK, the typed text goes to
            // FriendRepository.setRemark.
            editText.setText(value.getRemark());

            DialogHelper.showCustomDialog(activity, R.string.remark_set, dialogView, R.string.ok, R.string.cancel, (dialog, which) -> {
                String remark = editText.getText().toString();
                FriendRepository friendRepository = App.INSTANCE.getRepository(FriendRepository.class);
                friendRepository.setRemark(value, remark, getActivity());
            }, null);
        } else if (id == R.id.btn_user_info_add) {
            // Reuses the current intent with its extras, only retargeted to FriendRequestActivity.
            Intent intent = activity.getIntent();
            intent.setClass(activity, FriendRequestActivity.class);
            activity.startActivity(intent);
        } else if (id == R.id.btn_user_info_chat) {
            if (value == null) {
                return;
            }
            ChatActivity.startChat(activity, value.getId(), LTChatType.USER);
        } else if (id == R.id.tv_user_info_moments) {
            UserProfile profile = getProfileForDisplay();
            if (profile != null) {
                // The target user's id, real name and photo URL are passed as navigation params to
                // the class circle.
                Param param1 = new Param("target_user_id", profile.getId());
                Param param2 = new Param("target_user_name", profile.getRealName());
                Param param3 = new Param("target_user_photoUrl", profile.getPhotoUrl());

                if (App.INSTANCE.getAppInfo().type.isTeacher()) {
                    AppRouter.instance.navigator.launchClassCircle(getActivity(), param1,param2,param3);
                }else {
                    AppRouter.instance.navigator.launchClassCircle(getActivity(), param1,param2,param3);
                }
            }
        }
    }

    /**
     * Asks for confirmation, then observes the delete result with the activity as owner.
     * FriendHelper.onFriendDeleted runs only on success.
     */
    public void onDeleteFriendClick() {
        UserProfile profile = userProfileLive.getValue();
        FragmentActivity activity = (FragmentActivity) getActivity();

        if (profile != null && activity != null) {
            DialogHelper.showConfirm(activity, activity.getString(R.string.delete_friend_title),
                    activity.getString(R.string.delete_friend_message), activity.getString(R.string.ok), (dialog, which) -> {
                        FriendRepository friendRepository = App.INSTANCE.getRepository(FriendRepository.class);
                        friendRepository.deleteFriend(profile, activity).observe(activity, aVoid -> {
                            if (aVoid != null && aVoid.isSuccess()) {
                                FriendHelper.onFriendDeleted(profile.getId(), getActivity());
                            }
                        });
                    });
        }
    }

    public UserProfileViewModel(Application application) {
        super(application);
        classListViewModel = new LiveListViewModel(getApplication());
        // The class list shows its empty view when no classes come back, and it is registered as a
        // child of this model.
        classListViewModel.setEmptyViewEnabled(true);
        classListViewModel.bindResourceItems(ConstantTable.classModel, R.layout.list_item_user_class, userClassItems);
        addChild(classListViewModel);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        if (userProfileLive != null) {
            // Covers the order where init ran before an owner was set; init covers the reverse.
            userProfileLive.observe(lifecycleOwner, profileObserver);
        }
    }

    /**
     * Must run before any bindable getter, since they all read userProfileLive. The member lookup
     * key combines the discussion id and the user id through DiscussMemberRepository.Key.
     */
    public void init(String userId, String discussId, UserInfoActivity.DetailLevel pageMode) {
        this.pageMode = pageMode;
        UserRepository userRepo = App.INSTANCE.getRepository(UserRepository.class);
        userProfileLive = userRepo.fetchUser(userId, null).data;
        if (discussId != null) {
            DiscussRepository discussRepo = App.INSTANCE.getRepository(DiscussRepository.class);
            discussLive = discussRepo.getDiscuss(discussId, null).data;
            bindLiveData(discussLive, ConstantTable._all);

            DiscussMemberRepository discussMemberRepo = App.INSTANCE.getRepository(DiscussMemberRepository.class);
            discussMemberLive = discussMemberRepo.getMember(new DiscussMemberRepository.Key(discussId, userId).toString(), null).data;
            bindLiveData(discussMemberLive, ConstantTable.nameSummary, ConstantTable.displayNickname);
        }
        bindLiveData(userProfileLive, ConstantTable.profileForDisplay, ConstantTable.remark, ConstantTable.displayNickname, ConstantTable.phoneNumber, ConstantTable.remarkName, ConstantTable.activeUser, ConstantTable.friend, ConstantTable.phoneVisible, ConstantTable.nameSummary, ConstantTable.momentsVisibility);
        LifecycleOwner lifecycleOwner = getLifecycleOwner();

        if (lifecycleOwner != null) {
            userProfileLive.observe(lifecycleOwner, profileObserver);
        }
    }

    public UserInfoActivity.DetailLevel getDiscussPageMode() {
        // While the discussion is absent or not loaded, or has any other type, the passed pageMode
        // stands.
        if (discussLive != null) {
            DiscussProfile dp = discussLive.getValue();
            if (dp != null) {
                DiscussType discussType = dp.getDiscussType();
                if (discussType == DiscussType.all || discussType == DiscussType.emergency || discussType == DiscussType.teacher) {
                    return UserInfoActivity.DetailLevel.ALL;
                }
            }
        }

        return pageMode;
    }

    /**
     * Builds up to two lines: a name line, then a discussion nickname line. The name is real in
     * all mode and masked otherwise. Its line appears when the user is a friend, when the
     * discussion is not temporary, or when there is no nickname. Example: a non-friend in a
     * temporary discussion with nickname "Kay" gets only the nickname line, while a friend gets
     * both lines.
     */
    @Bindable
    public String getNameSummary() {
        StringBuilder nameSummary = new StringBuilder();
        UserProfile up = userProfileLive.getValue();
        String discussNick = null;
        if (discussMemberLive != null) {
            DiscussMemberProfile dm = discussMemberLive.getValue();
            if (dm != null) {
                discussNick = dm.nickInDiscuss;
            }
        }
        if (up != null) {
            String name;
            if (isAllMode()) {
                name = up.getRealName();
            } else {
                name = up.getMaskedRealName();
            }

            boolean showRealName = false;
            if (discussLive != null) {
                DiscussProfile dp = discussLive.getValue();
                if (dp != null) {
                    if (dp.getDiscussType() != DiscussType.temporary) {
                        showRealName = true;
                    }
                }
            }

            if (!TextUtils.isEmpty(name)) {
                if (up.isMyFriend() || showRealName || TextUtils.isEmpty(discussNick)) {
                    if (nameSummary.length() > 0) {
                        nameSummary.append('\n');
                    }
                    nameSummary.append(getApplication().getString(R.string.im_prefix_name));
                    nameSummary.append(name);
                }
            }

            if (!TextUtils.isEmpty(discussNick)) {
                if (nameSummary.length() > 0) {
                    nameSummary.append('\n');
                }
                nameSummary.append(getApplication().getString(R.string.im_prefix_discuss_nick));
                nameSummary.append(discussNick);
            }
        }

        return nameSummary.toString();
    }

    @Bindable
    public boolean isFriend() {
        UserProfile up = userProfileLive.getValue();
        return up != null && up.isMyFriend();
    }

    @Bindable
    public boolean isPhoneVisible() {
        UserProfile up = userProfileLive.getValue();
        // Friendship must be mutual; the same check gates the phone call.
        return up != null && up.isMyFriend() && up.isOthersFriend();
    }

    @Bindable
    public int getMomentsVisibility() {
        // NORMAL_WITH_MOMENT shows moments regardless of friendship; otherwise the account must be
        // active and the friendship mutual. This reads pageMode directly, not the discussion
        // override.
        boolean discussRole = pageMode == UserInfoActivity.DetailLevel.NORMAL_WITH_MOMENT;
        if (discussRole) {
            return View.VISIBLE;
        } else if (isActiveUser() && isPhoneVisible()) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    @Bindable
    public boolean isActiveUser() {
        UserProfile up = userProfileLive.getValue();
        return up != null && !up.isAccountDeleted();
    }

    @Bindable
    public String getPhoneNumber() {
        UserProfile up = userProfileLive.getValue();
        if (up != null) {
            // The number is masked unless the page is in all mode.
            return isAllMode() ? up.getPhoneNo() : up.getMaskedPhoneNo();
        }

        return "";
    }

    @Bindable
    public String getRemarkName() {
        UserProfile up = userProfileLive.getValue();
        if (up != null) {
            if (up.isAccountDeleted()) {
                // The toast is shown from inside the getter, so it appears whenever binding reads
                // this property for a deleted account.
                ToastUtil.show(getActivity(), getApplication().getString(R.string.im_user_has_logoff));
            }

            return up.getRemarkOrRealName();
        }

        return null;
    }

    /**
     * True for ALL and ALL_WITH_REAL_PHOTO, after any discussion override.
     */
    public boolean isAllMode() {
        UserInfoActivity.DetailLevel level = getDiscussPageMode();
        return level == UserInfoActivity.DetailLevel.ALL || level == UserInfoActivity.DetailLevel.ALL_WITH_REAL_PHOTO;
    }

    public LiveData<UserProfile> getUserProfileLive() {
        return userProfileLive;
    }

    @Bindable
    public UserProfile getProfileForDisplay() {
        UserProfile profile = userProfileLive.getValue();
        if (profile != null) {
            // This mode returns a new profile that copies id, nickname, real name, type, remark,
            // friend and deletion flags, and uses the capture URL as the photo when present. The
            // fetched profile itself is left untouched.
            if (getDiscussPageMode() == UserInfoActivity.DetailLevel.ALL_WITH_REAL_PHOTO) {
                UserProfile userProfile = new UserProfile(profile.getId(), profile.getNickName());
                userProfile.setRealName(profile.getRealName());
                userProfile.type = profile.getType();
                userProfile.setRemark(profile.getRemark());
                userProfile.setMyFriend(profile.isMyFriend());
                userProfile.setOthersFriend(profile.isOthersFriend());
                userProfile.setAccountDeleted(profile.isAccountDeleted());

                if (profile.getCaptureUrl() != null) {
                    userProfile.setPhotoUrl(profile.getCaptureUrl());
                } else {
                    userProfile.setPhotoUrl(profile.getPhotoUrl());
                }
                return userProfile;
            }
            return profile;
        }
        return null;
    }

    @Bindable
    public String getRemark() {
        UserProfile up = userProfileLive.getValue();
        return up != null ? up.getRemark() : "";
    }

    @Bindable
    public String getDisplayNickname() {
        // The discussion nickname takes precedence. Without one, this returns the real name in all
        // mode or the display name otherwise, or null before the profile loads.
        String discussNick = null;
        if (discussMemberLive != null) {
            DiscussMemberProfile dm = discussMemberLive.getValue();
            if (dm != null) {
                discussNick = dm.nickInDiscuss;
            }
        }
        if (TextUtils.isEmpty(discussNick)) {
            UserProfile up = userProfileLive.getValue();
            if (up != null) {
                return isAllMode() ? up.getRealName() : up.getDisplayName();
            }
            return null;
        }

        return discussNick;
    }

    /**
     * Static accessor used by the anonymous callback in loadDiscussClasses.
     */
    public static MutableLiveData<ApiResult<List<UserClassItemViewModel>>> getUserClassItems(UserProfileViewModel vm) {
        return vm.userClassItems;
    }

    /**
     * Opens the dialer only when a number is shown, the activity is alive and the friendship is
     * mutual. ACTION_DIAL fills in the number without placing the call.
     */
    public void onCallPhoneClick(View v) {
        String phoneNumber = getPhoneNumber();
        Activity activity = (FragmentActivity) getActivity();
        if (!TextUtils.isEmpty(phoneNumber) && activity != null) {
            UserProfile up = userProfileLive.getValue();
            if (up != null) {
                if (up.isMyFriend() && up.isOthersFriend()) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + getPhoneNumber()));
                    activity.startActivity(intent);
                }
            }
        }
    }
}
