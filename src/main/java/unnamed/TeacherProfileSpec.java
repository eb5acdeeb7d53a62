package unnamed;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;

import java.util.List;

/**
 * The signed-in user's department (school) profile as stored in the TeacherDeptProfile box: the
 * one marked selected, else the first.
 */
public class TeacherProfileSpec {
    public final MutableLiveData<TeacherDeptProfile> teacherDeptProfile = new MutableLiveData<>();

    /**
     * Read from the box on each call, so its value is current at once; null while there is none.
     */
    public LiveData<TeacherDeptProfile> getTeacherDeptProfile() {
        List<TeacherDeptProfile> profiles = App.INSTANCE.getBoxStore().boxFor(TeacherDeptProfile.class).getAll();
        TeacherDeptProfile current = null;
        for (TeacherDeptProfile profile : profiles) {
            if (profile.isSelected()) {
                current = profile;
                break;
            }
        }
        if (current == null && !profiles.isEmpty()) {
            current = profiles.get(0);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            teacherDeptProfile.setValue(current);
        } else {
            teacherDeptProfile.postValue(current);
        }
        return teacherDeptProfile;
    }
}
