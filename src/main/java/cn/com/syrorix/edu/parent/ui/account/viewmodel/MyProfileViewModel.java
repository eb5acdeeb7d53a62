/*
 * Backs the guardian's own profile screen. It watches the stored UserProfile row for the logged-in
 * user, exposes its fields to data binding, and sends edits, photo uploads and face-photo changes
 * to the server. An ObjectBox query feeds profileLiveData, which is mapped to a single profile
 * whose changes refresh every binding; the getters read that mapped value and return null until it
 * loads. The face-photo audit state is fetched separately for the current pupil's school and kept
 * in avatarUrl, which the status text and colour read. Network edits run through ApiCallTask, and
 * on success the changed fields are copied into the App user's profile and saved.
 */
package cn.com.syrorix.edu.parent.ui.account.viewmodel;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.IObjectBoxLiveData;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.ui.CapturePhotoFragment;
import com.syrorix.edu.im.ui.display.DisplayPagerViewActivity;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.ApiCallTask;
import unnamed.ApiResult;
import unnamed.App;
import unnamed.AuditStatus;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.LoadingDialog;
import unnamed.PhotoUpdateRequest;
import unnamed.PictureUploader;
import unnamed.ProfileUpdateRequest;
import unnamed.StringUtil;
import unnamed.StudentProfileSpec;
import unnamed.ToastUtil;
import unnamed.UploadRequestBuilder;
import unnamed.UserProfileProperties;

public class MyProfileViewModel extends ViewModelObservable {
    /**
     * Live result of the query on the user's own row; its subscription is cancelled in onCleared.
     */
    public IObjectBoxLiveData<UserProfile> profileLiveData;
    public LiveData<UserProfile> profile;
    /**
     * Snapshot of the current pupil taken once at construction; null hides the face-photo row and
     * makes loadAvatar do nothing.
     */
    public StudentProfile student;
    /**
     * Set only from the audit-status response in loadAvatar, not from the profile; getStatusText
     * and getStatusColor pass it to AuditStatus.getStatus.
     */
    public String avatarUrl;

    public MyProfileViewModel(@NonNull Application application) {
        super(application);
        QueryBuilder<UserProfile> builder = App.INSTANCE.getBoxStore().boxFor(UserProfile.class).query();
        // Restricts the query to rows whose ID equals the logged-in user's id.
        builder.equal(UserProfileProperties.ID, App.INSTANCE.getUser().getUserId());
        Query<UserProfile> query = builder.build();
        profileLiveData = new IObjectBoxLiveData<>(query, false);
        // Takes the first row of the result, or null for a null or empty list, so getUserProfile
        // and every getter built on it return null until the row exists.
        profile = Transformations.map(profileLiveData, list -> (list != null && list.size() > 0) ? list.get(0) : null);
        // BR._all makes each new profile value refresh all bound properties rather than naming
        // each getter.
        bindLiveData(profile, BR._all);

        // getValue reads the repository's current pupil once; later changes to the current pupil
        // are not observed here.
        student = App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue();
        // Starts the audit-status request right away when a pupil is set.
        loadAvatar();
    }

    public void previewAvatar() {
        String avatarUrl = getAvatarUrl();
        // Only a non-empty capture URL opens the viewer, as a one-page pager starting at index 0.
        if (!TextUtils.isEmpty(avatarUrl)) {
            DisplayPagerViewActivity.start(getActivity(), new Uri[]{Uri.parse(avatarUrl)}, 0, null);
        }
    }

    @Bindable
    public String getStatusText() {
        // The status comes from the audit response field, while the check below uses the profile's
        // capture URL; with no capture URL the text is empty whatever the status.
        AuditStatus.State status = AuditStatus.getStatus(avatarUrl);
        Application app = getApplication();
        if (getAvatarUrl() != null) {
            if (status == AuditStatus.State.fail) {
                return app.getString(R.string.settings_capture_face_sync_fail);
            } else if (status == AuditStatus.State.success) {
                return app.getString(R.string.settings_capture_face_sync_success);
            } else if (status == AuditStatus.State.pending) {
                return app.getString(R.string.settings_capture_face_syncing);
            }
        }
        // Also returned for any status other than fail, success or pending.
        return "";
    }

    @Bindable
    public int getStatusColor() {
        AuditStatus.State status = AuditStatus.getStatus(avatarUrl);
        // Gray is kept for any status other than the three checked below.
        int colorId = R.color.colorGray;
        if (status == AuditStatus.State.fail) {
            colorId = R.color.colorRed;
        } else if (status == AuditStatus.State.success) {
            colorId = R.color.colorPrimary;
        } else if (status == AuditStatus.State.pending) {
            colorId = R.color.colorAccent;
        }
        return ContextCompat.getColor(getActivity(), colorId);
    }

    /**
     * The face photo is synced to the schools of the guardian's pupils, so its row shows only
     * while there is a current pupil.
     */
    public int getProfileVisibility() {
        return student != null ? View.VISIBLE : View.GONE;
    }

    public int getIconPlaceholder() {
        return R.drawable.avatar_default;
    }

    public int getMaxLength() {
        return 8;
    }

    public int getBorderWidth() {
        // A 2 dp border converted to pixels for the activity's display density.
        return DensityUtil.dpToPx(getActivity(), 2.0F);
    }

    @Bindable
    public String getHintText() {
        // The capture hint shows only while there is no capture URL, which includes the time
        // before the profile has loaded.
        return getAvatarUrl() == null ? getApplication().getString(R.string.settings_click_to_capture) : "";
    }

    @Bindable
    public String getAvatarUrl() {
        UserProfile userProfile = getUserProfile();
        return userProfile != null ? userProfile.getCaptureUrl() : null;
    }

    public String getNickName() {
        UserProfile userProfile = getUserProfile();
        return userProfile != null ? userProfile.getNickName() : null;
    }

    public String getName() {
        UserProfile userProfile = getUserProfile();
        return userProfile != null ? userProfile.getRealName() : null;
    }

    public String getPhoneNumber() {
        UserProfile userProfile = getUserProfile();
        return userProfile != null ? userProfile.getPhoneNo() : null;
    }

    public UserProfile getUserProfile() {
        return profile.getValue();
    }

    public String getIdCard() {
        UserProfile userProfile = getUserProfile();
        // The id number comes from the App user, not from the stored profile; the profile check
        // only keeps this getter null before the row loads, like the others.
        return userProfile != null ? App.INSTANCE.getUser().getChinaId() : null;
    }

    /**
     * Dispatches profile row clicks by view id. The nick name, sex and real name branches read
     * userProfile, so they do nothing until the profile has loaded.
     */
    public void onProfileItemClick(View v) {
        Context context = v.getContext();
        UserProfile userProfile = getUserProfile();
        int id = v.getId();
        if (id == R.id.bg_photo) {
            StringUtil.pickImages((FragmentActivity) getActivity(), 1);
        } else if (id == R.id.bg_nick_name && userProfile != null) {
            DialogHelper.showInputDialog(context, R.string.set_nick, -1, userProfile.getNickName(), (id1, text) -> {
                // A request is sent only when the text differs from the current nick name, so
                // confirming unchanged text makes no call.
                if (!text.equals(userProfile.getNickName())) {
                    // Only the nick name slot is filled; updateProfile copies just the non-null
                    // request fields into the stored profile.
                    updateProfile(new ProfileUpdateRequest(userProfile.getId(), null, text, null, null));
                }
            });
        } else if (id == R.id.bg_sex && userProfile != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.set_sex)
                    .setAdapter(ArrayAdapter.createFromResource(context, R.array.sex, android.R.layout.simple_list_item_1), (dialog, which) -> {
                        // Row 0 of the sex array maps to the first literal and any other row to
                        // the second; nothing is sent when it equals the stored sex.
                        String sex = which == 0 ? "\u7537" : "\u5973";
                        if (!sex.equals(userProfile.getSex())) {
                            updateProfile(new ProfileUpdateRequest(userProfile.getId(), null, null, sex, null));
                        }
                    });
            builder.create().show();
        } else if (id == R.id.bg_capture) {
            Bundle bundle = new Bundle();
            bundle.putInt("extra_theme", R.style.AppTheme_AppBarOverlay);
            // Opens the face-capture screen inside a PlaceholderActivity with the app-bar overlay
            // theme.
            PlaceholderActivity.start(getActivity(), context.getString(R.string.capture_face), CapturePhotoFragment.class, bundle, 111);
        } else if (id == R.id.bg_real_name && userProfile != null) {
            DialogHelper.showInputDialog(context, R.string.set_real_name, -1, userProfile.getRealName(), (id1, text) -> {
                if (!text.equals(userProfile.getRealName())) {
                    updateProfile(new ProfileUpdateRequest(userProfile.getId(), text, null, null, null));
                }
            });
        } else if (id == R.id.bg_phone) {
            // Phone changes are not offered here; tapping only shows a notice.
            ToastUtil.show(getActivity(), context.getString(R.string.settings_msg_not_available));
        }
    }

    /**
     * Each path is uploaded on its own with its own loading dialog; a null list does nothing, and
     * paths are skipped while the profile has not loaded.
     */
    public void uploadAvatars(ArrayList<String> paths) {
        if (paths != null) {
            for (String path : paths) {
                UserProfile userProfile = profile.getValue();
                if (userProfile != null) {
                    PictureUploader.upload(new LoadingDialog(getActivity()), "avatar", path, new ICallback<String>() {
                        @Override
                        public void onCallback(ApiResult<String> result) {
                            // On success the returned job id becomes the avatar field of a profile
                            // update, which sets the photo URL and shows the success toast.
                            String jobId = result.getData();
                            if (result.isSuccess() && jobId != null) {
                                MyProfileViewModel.callUpdateProfile(MyProfileViewModel.this, new ProfileUpdateRequest(userProfile.getId(), null, null, null, jobId));
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Face-photo chain: upload the file under the guardian category with the given identity, then
     * hand the returned data to uploadAvatar as the photo, which saves it and reloads the audit
     * status.
     */
    public void bindGuardian(String identity) {
        UserProfile userProfile = profile.getValue();
        if (userProfile != null) {
            try {
                new ApiCallTask<String>(getActivity(), getApplication().getString(R.string.uploading), true) {
                    @Override
                    public boolean onResult(ApiResult<String> result) {
                        String successResult = result.getData();
                        if (result.isSuccess()) {
                            if (successResult != null) {
                                MyProfileViewModel.callUploadAvatar(MyProfileViewModel.this, new PhotoUpdateRequest(userProfile.getId(), successResult));
                            }
                        }
                        return false;
                    }
                }.executeByCall(App.INSTANCE.getApi().uploadFile(UploadRequestBuilder.instance("guardian", identity, null)));
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.show(getActivity(), e.getMessage());
            }
        }
    }

    public final void uploadAvatar(PhotoUpdateRequest request) {
        new ApiCallTask<String>(getActivity(), getApplication().getString(R.string.updating), true) {
            @Override
            public boolean onResult(ApiResult<String> result) {
                if (result.isSuccess()) {
                    // Edits the App user's profile object rather than the observed LiveData value,
                    // then saves it through App.
                    UserProfile userProfile = App.INSTANCE.getUser().getUserProfile();
                    userProfile.setCaptureUrl(request.photo);
                    App.INSTANCE.saveUserProfile(userProfile);
                    // Notifies the two capture-related binding ids, then re-queries the audit
                    // status so the status text and colour follow the new photo.
                    MyProfileViewModel.this.notifyPropertyChanged(BR.meCaptureUrl);
                    MyProfileViewModel.this.notifyPropertyChanged(BR.meCaptureText);

                    MyProfileViewModel.callLoadAvatar(MyProfileViewModel.this);
                }
                return false;
            }
        }.executeByCall(App.INSTANCE.getApi().updatePhoto(request));
    }

    public final void loadAvatar() {
        if (student != null) {
            new ICallback<String>() {
                @Override
                public void onCallback(ApiResult<String> result) {
                    // On success the response data replaces avatarUrl and both status bindings
                    // refresh; a failure leaves the previous status shown.
                    if (result.isSuccess()) {
                        MyProfileViewModel.setAvatarUrl(MyProfileViewModel.this, result.getData());
                        MyProfileViewModel.this.notifyPropertyChanged(BR.captureStatus);
                        MyProfileViewModel.this.notifyPropertyChanged(BR.captureStatusColor);
                    }
                }
            }.executeByCall(App.INSTANCE.getApi().getAuditStatus(student.getSchoolId()));
        }
    }

    @Override
    public void onCleared() {
        // Stops observing the ObjectBox query before the view model is torn down.
        profileLiveData.cancelSubscription();
        super.onCleared();
    }

    public final void updateProfile(ProfileUpdateRequest request) {
        new ApiCallTask<String>(getActivity(), getApplication().getString(R.string.updating), true) {
            @Override
            public boolean onResult(ApiResult<String> result) {
                if (result.isSuccess()) {
                    // Each non-null request field is copied, so a request built with one field set
                    // changes only that field; the avatar branch also shows the photo success
                    // toast.
                    UserProfile userProfile = App.INSTANCE.getUser().getUserProfile();
                    if (request.sex != null)
                        userProfile.setSex(request.sex);
                    if (request.nickName != null)
                        userProfile.setNickName(request.nickName);
                    if (request.name != null)
                        userProfile.setRealName(request.name);
                    if (request.avatar != null) {
                        userProfile.setPhotoUrl(request.avatar);
                        ToastUtil.show(MyProfileViewModel.this.getApplication(),
                                MyProfileViewModel.this.getApplication().getString(R.string.settings_msg_photo_update_success));
                    }
                    App.INSTANCE.saveUserProfile(userProfile);
                }
                return false;
            }
        }.executeByCall(App.INSTANCE.getApi().updateUser(request));
    }

    /**
     * Static forwarders let the anonymous callbacks reach the instance methods of the given view
     * model.
     */
    public static void callUpdateProfile(MyProfileViewModel viewModel, ProfileUpdateRequest request) {
        viewModel.updateProfile(request);
    }

    /**
     * Stores the audit result on the given view model and returns the same value.
     */
    public static String setAvatarUrl(MyProfileViewModel viewModel, String avatarUrl) {
        viewModel.avatarUrl = avatarUrl;
        return avatarUrl;
    }

    public static void callUploadAvatar(MyProfileViewModel viewModel, PhotoUpdateRequest request) {
        viewModel.uploadAvatar(request);
    }


    public static void callLoadAvatar(MyProfileViewModel viewModel) {
        viewModel.loadAvatar();
    }
}
