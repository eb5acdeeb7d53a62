/*
 * Backs one child row in the children list. Each row holds a StudentProfile and an addMode flag
 * that the list copies from its edit mode. It also holds the repository's current-student
 * LiveData, so the row's selected state follows whichever student is current. A click on the row
 * either goes to the add handler or previews the avatar. The row can also confirm an unbind,
 * delete the profile, or load the child's guardians into a dialog whose rows open a user's info
 * screen.
 */
package cn.com.syrorix.edu.parent.ui.children.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.ui.UserInfoActivity;
import com.syrorix.edu.im.ui.display.DisplayPagerViewActivity;

import java.util.List;

import unnamed.ApiCallTask;
import unnamed.ApiResult;
import unnamed.App;
import unnamed.ChatBindingAdapters;
import unnamed.DialogHelper;
import unnamed.FamilyMember;
import unnamed.ImageLoadOptions;
import unnamed.StudentProfileSpec;

/**
 * 界面中，具体一个孩子项目的ViewModel。包括了孩子信息和显示控制字段。
 *
 */
public class ChildItemViewModel extends ViewModelObservable {
    /**
     * Dereferenced without a null check by isSelected, confirmUnbind, deleteProfile and
     * loadRelations, so those need a non-null profile.
     */
    public StudentProfile profile;
    /**
     * Mirrors the list's edit mode. While true, a click goes to onAddClick and deleteProfile does
     * nothing.
     */
    public boolean addMode;
    public LiveData<StudentProfile> profileLive;

    public ChildItemViewModel(@NonNull Application application, StudentProfile profile,
                              boolean editMode, MutableLiveData<ChildItemViewModel> selectedItem) {
        super(application);
        this.profile = profile;
        // Every row reads the same current-student source, so a change of current student
        // re-evaluates selection on all rows.
        this.profileLive = App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent();
        this.addMode = editMode;
        // Ties profileLive to BR.selected, the property isSelected reports.
        bindLiveData(profileLive, BR.selected);
    }

    public void onPhotoChanged(String photoUrl) {
    }

    public void onAddClick() {
    }

    @Bindable
    public boolean isAddMode() {
        return addMode;
    }

    @Bindable
    public String getAvatar() {
        StudentProfile profile = getProfile();
        if (profile != null) return profile.getPhotoUrl();
        return null;
    }

    public StudentProfile getProfile() {
        return profile;
    }

    public void setAddMode(boolean addMode) {
        this.addMode = addMode;
        // Changes are published under BR.editing.
        notifyPropertyChanged(BR.editing);
    }

    public void confirmUnbind() {
        // getContext must be a FragmentActivity or null; with null, no dialog is shown.
        Activity activity = (FragmentActivity) getContext();
        if (activity != null) {
            DialogHelper.showConfirm(activity, activity.getString(R.string.student_unbind_confirm),
                    activity.getString(R.string.student_unbind_message, profile.getName())
                    , activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Runs only when the dialog's confirm button is pressed.
                            App.INSTANCE.getRepository(StudentProfileSpec.class).unbindStudent(profile.getId(), (FragmentActivity) getContext());
                        }
                    });
        }
    }

    public String getTitle() {
        StudentProfile profile = getProfile();
        if (profile != null) {
            // Gives "<class with grade> 【<school name>】", or null when there is no profile.
            return String.format("%s 【%s】", profile.getClassNameWithGrade(), profile.getSchoolName());
        }
        return null;
    }

    public String getName() {
        StudentProfile profile = getProfile();
        if (profile != null) return profile.getName();
        return null;
    }

    @Bindable
    public boolean isSelected() {
        StudentProfile p;
        // When a current student is known, the row is selected exactly when the ids match;
        // TextUtils.equals also treats two null ids as equal. Otherwise the profile's own flag
        // decides.
        if (profileLive != null) {
            p = profileLive.getValue();
            if (p != null) {
                return TextUtils.equals(p.getId(), profile.getId());
            }
        }
        return profile.isSelected();
    }

    public void deleteProfile() {
        if (!isAddMode()) {
            FragmentActivity activity = (FragmentActivity) getContext();
            if (activity != null) {
                // The toast is shown before deleteStudent is called, without waiting for its
                // outcome.
                ApiCallTask.showIconToast(activity, R.drawable.ic_done_white_48dp, R.string.switch_success);
            }
            App.INSTANCE.getRepository(StudentProfileSpec.class).deleteStudent(profile);
        }
    }

    public void onItemClick() {
        if (addMode) {
            onAddClick();
        } else {
            // The avatar is opened alone in the pager viewer at index 0, and only when its URL is
            // non-empty.
            String avatar = getAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                DisplayPagerViewActivity.start(getContext(), new Uri[]{Uri.parse(avatar)}, 0, null);
            }
        }
    }

    public void loadRelations(View view) {
        // The guardian dialog opens only on a successful result; a failure shows nothing from this
        // method.
        new ApiCallTask<List<FamilyMember>>(getContext()) {

            @Override
            public boolean onResult(@NonNull ApiResult<List<FamilyMember>> poApiResult) {
                if (poApiResult.isSuccess()) {
                    showRelationDialog(poApiResult.getData());
                }
                return false;
            }
        }.executeByCall(App.INSTANCE.getApi().getGuardians(profile.getId()));
    }

    public final void showRelationDialog(List<FamilyMember> relations) {
        // ArrayAdapter fills R.id.nickname from each FamilyMember's toString. getView then fills
        // the avatar, relation and phone views itself.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.student_family_members).setAdapter(new ArrayAdapter<FamilyMember>(getContext(), R.layout.list_item_family_member, R.id.nickname, relations) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                FamilyMember user = getItem(position);
                if (user != null) {
                    ImageView avatarView = v.findViewById(R.id.avatar);
                    TextView relNameView = v.findViewById(R.id.relName);
                    TextView phoneView = v.findViewById(R.id.phone);
                    String avatar = user.avatar;
                    ImageLoadOptions options = new ImageLoadOptions();
                    options.circleCrop();
                    options.placeholder(R.drawable.placeholder_avatar);
                    ChatBindingAdapters.loadImage(avatarView, avatar, options);

                    relNameView.setText(user.relationship);
                    phoneView.setText(user.phone);
                }
                // The divider is hidden on the first row and shown on all later rows.
                v.findViewById(R.id.divider).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                return v;
            }
        }, (dialog, which) -> {
            dialog.dismiss();
            // Uses the tapped position to open that member's user info by id.
            UserInfoActivity.start(getContext(), relations.get(which).id, null);
        }).create().show();
    }
}
