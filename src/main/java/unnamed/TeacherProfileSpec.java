/*
 * Both methods read every TeacherDeptProfile straight from the ObjectBox box on each call, with no
 * cache and no network step, and publish the result through LiveData. Each one uses setValue on
 * the main thread and postValue on other threads, because LiveData allows setValue only on the
 * main thread. getTeacherDeptProfile reuses one shared LiveData, so observers from an earlier call
 * also see later results. loadDeptProfiles builds a new LiveResource on every call.
 */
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
        // When no profile is selected, the first stored profile is used; with an empty box,
        // current stays null.
        if (current == null && !profiles.isEmpty()) {
            current = profiles.get(0);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            teacherDeptProfile.setValue(current);
        } else {
            // Off the main thread the value arrives later, so a caller that reads getValue
            // straight away may still see the previous profile.
            teacherDeptProfile.postValue(current);
        }
        return teacherDeptProfile;
    }

    /**
     * All the department profiles of the user (null: the signed-in one) stored in the box, with
     * their schools. They are kept on this device only, so the value is set at once and refresh
     * has nothing to fetch.
     */
    public LiveResource<List<TeacherDeptProfile>> loadDeptProfiles(String userId, Boolean refresh) {
        MutableLiveData<List<TeacherDeptProfile>> profiles = new MutableLiveData<>();
        LiveResource<List<TeacherDeptProfile>> resource = new LiveResource<>(profiles);
        List<TeacherDeptProfile> all = App.INSTANCE.getBoxStore().boxFor(TeacherDeptProfile.class).getAll();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            profiles.setValue(all);
            resource.state.setValue(LoadState.completed());
        } else {
            profiles.postValue(all);
            resource.state.postValue(LoadState.completed());
        }
        return resource;
    }
}
