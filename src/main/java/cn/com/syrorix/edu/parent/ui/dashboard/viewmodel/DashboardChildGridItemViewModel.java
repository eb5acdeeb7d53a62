/*
 * Backs one tile in a grid of children. When studentProfile is set, the tile shows that child's
 * photo URL and name in the dark primary color. When it is null, the tile acts as an "add" entry
 * with a background image, an add icon, a fixed title and the accent color. confirmDismiss shows a
 * confirm dialog whose callback clears dismissState and asks the student profile repository to
 * unbind the child. isSameProfile compares this tile's id with the profile held by
 * studentProfileLiveData.
 */
package cn.com.syrorix.edu.parent.ui.dashboard.viewmodel;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;

import com.syrorix.databindingtools.ViewModelObservable;

import unnamed.App;
import unnamed.DialogHelper;
import unnamed.ImageLoadOptions;
import unnamed.StudentProfileSpec;

public class DashboardChildGridItemViewModel extends ViewModelObservable {
    public StudentProfile studentProfile;
    public LiveData<StudentProfile> studentProfileLiveData;
    public MutableLiveData<Boolean> dismissState;

    protected DashboardChildGridItemViewModel() {
        super(null);
    }

    public void confirmDismiss() {
        // getActivity can be null when no activity is attached, and then no dialog is shown.
        FragmentActivity activity = (FragmentActivity) getActivity();
        if (activity != null) {
            // The message formats studentProfile.getName(), so this must only be called on a child
            // tile, never on the "add" tile.
            DialogHelper.showConfirm(activity,
                    activity.getString(R.string.message_dialog_title_confirm),
                    activity.getString(R.string.message_child_dismiss, studentProfile.getName()),
                    activity.getString(R.string.dialog_btn_ok),
                    (dialogInterface, i) -> {
                        // This runs inside the callback handed to the dialog, so nothing changes
                        // until the dialog invokes it.
                        dismissState.setValue(false);
                        App.INSTANCE.getRepository(StudentProfileSpec.class).unbindStudent(studentProfile.getId(), (FragmentActivity) getActivity());
                    }
            );
        }
    }

    // Photo of the child, or the placeholder image for the "add" item
    public String getDisplayName() {
        if (studentProfile != null) {
            return studentProfile.getPhotoUrl();
        } else {
            return ImageLoadOptions.getResourceUri(R.drawable.background2);
        }
    }

    public Drawable getPlaceholderIcon() {
        // Child tiles get no icon, so only the "add" tile draws one over its image.
        if (studentProfile != null) {
            return null;
        } else {
            return ContextCompat.getDrawable(getApplication(),R.drawable.ic_action_add);
        }
    }

    public String getTitleText() {
        if (studentProfile != null) {
            return studentProfile.getName();
        } else {
            return "添加";
        }
    }

    public int getTextColor() {
        return ContextCompat.getColor(getApplication(), studentProfile != null ? R.color.colorPrimaryDark : R.color.colorAccent);
    }

    @Bindable
    public boolean isSameProfile() {
        StudentProfile value = studentProfileLiveData.getValue();
        // A missing value on either side returns false, so the "add" tile never counts as the same
        // profile.
        if (value != null && studentProfile != null) {
            return TextUtils.equals(value.getId(), studentProfile.getId());
        }
        return false;
    }
}
