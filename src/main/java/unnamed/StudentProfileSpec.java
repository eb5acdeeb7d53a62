/*
 * Keeps the guardian's pupils in sync across the server, the ObjectBox StudentProfile box and two
 * LiveData values. Every change goes to the box first and is then published. publish reads the box
 * and sets the list and the current pupil, which is the one flagged selected or else the first.
 * loadStudents fetches and hands the list to store, while bindStudent and unbindStudent call the
 * server through newTask and edit the box on success. setValue lets callbacks on any thread
 * publish.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.entity.MyProfile;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.Box;

/**
 * The signed-in guardian's pupils, kept in the StudentProfile box, and the current pupil: the one
 * marked selected, else the first. The list is fetched from the server once per session (on first
 * use) and whenever loadStudents asks; binding and unbinding go to the server and then to the box.
 */
public class StudentProfileSpec {
    public final MutableLiveData<StudentProfile> currentStudent = new MutableLiveData<>();
    public final MutableLiveData<List<StudentProfile>> students = new MutableLiveData<>();
    public final LiveResource<List<StudentProfile>> resource = new LiveResource<>(students);
    /**
     * Set when a fetch starts and never reset, so getCurrentStudent triggers at most one automatic
     * fetch per instance, even if that fetch fails.
     */
    public boolean fetched;

    public StudentProfileSpec() {
        // Fills both values from the box before any fetch, so stored pupils show at once.
        publish();
    }

    /**
     * The current pupil, or null while the guardian has none. Its value is set at once, so it can
     * be read without observing.
     */
    public LiveData<StudentProfile> getCurrentStudent() {
        if (!fetched && App.INSTANCE.getUser() != null) {
            // The null, null arguments mean the signed-in guardian and a server fetch.
            loadStudents(null, null);
        }
        return currentStudent;
    }

    /**
     * The pupils of a guardian (null: the signed-in one) with the state of their loading. Unless
     * refresh is false, the list is fetched from the server and the box is brought in line with
     * it; the stored list is shown meanwhile.
     */
    public LiveResource<List<StudentProfile>> loadStudents(String guardianId, Boolean refresh) {
        publish();
        if (guardianId == null) {
            MyProfile user = App.INSTANCE.getUser();
            guardianId = user != null ? user.getUserId() : null;
        }
        // refresh has three values: false only reports completed, while null and true both fetch.
        // So loadStudents(null, false) never goes to the network.
        if (refresh != null && !refresh) {
            setValue(resource.state, LoadState.completed());
        } else if (guardianId == null) {
            setValue(resource.state, LoadState.failed(null));
        } else {
            fetched = true;
            setValue(resource.state, LoadState.loading());
            new ICallback<List<StudentProfileSource>>() {
                @Override
                public void onCallback(ApiResult<List<StudentProfileSource>> result) {
                    if (result.isSuccess()) {
                        // store republishes the values; on failure the box and the values stay as
                        // they were.
                        store(result.getData());
                    }
                    setValue(resource.state, LoadState.fromResult(result));
                }
            }.executeByCall(App.INSTANCE.getApi().getGuardianStudents(guardianId));
        }
        return resource;
    }

    /**
     * Binds the pupil to the signed-in guardian with the given relationship, then reloads the
     * list and makes that pupil the current one.
     */
    public LiveData<ApiResult<Void>> bindStudent(String studentId, String relationship, FragmentActivity activity) {
        MutableLiveData<ApiResult<Void>> result = new MutableLiveData<>();
        MyProfile user = App.INSTANCE.getUser();
        if (user == null) {
            result.setValue(ApiResult.failure(null, null));
            return result;
        }
        result.setValue(ApiResult.loading(null));
        String guardianId = user.getUserId();
        // Runs only after the server accepts the binding.
        newTask(activity, result, () -> {
            StudentProfile bound = find(studentId);
            if (bound == null) {
                bound = new StudentProfile();
                bound.setId(studentId);
            }
            // Selecting first puts the pupil in the box flagged selected, as a new record holding
            // only its id if it was absent. store then finds that record by id and updates it
            // instead of adding another.
            select(bound);
            // Passes the guardian id read before the call, not whoever is signed in later.
            loadStudents(guardianId, true);
        }).executeByCall(App.INSTANCE.getApi().bindStudent(guardianId, relationship, studentId));
        return result;
    }

    /**
     * Removes the pupil from the signed-in guardian on the server, then from the box.
     */
    public LiveData<ApiResult<Void>> unbindStudent(String studentId, FragmentActivity activity) {
        MutableLiveData<ApiResult<Void>> result = new MutableLiveData<>();
        MyProfile user = App.INSTANCE.getUser();
        if (user == null) {
            result.setValue(ApiResult.failure(null, null));
            return result;
        }
        result.setValue(ApiResult.loading(null));
        newTask(activity, result, () -> {
            StudentProfile stored = find(studentId);
            if (stored != null) {
                // If the removed pupil was the current one, publish falls back to the first pupil
                // left.
                box().remove(stored);
            }
            publish();
        }).executeByCall(App.INSTANCE.getApi().unbindStudent(user.getUserId(), studentId));
        return result;
    }

    /**
     * Makes the pupil the current one (a tap on its row in the children list).
     */
    public void deleteStudent(StudentProfile profile) {
        // An _id of 0 means the profile was never put, so it is looked up by pupil id; a profile
        // found neither way is ignored.
        StudentProfile stored = profile._id != 0 ? box().get(profile._id) : find(profile.getId());
        if (stored != null) {
            select(stored);
        }
    }

    /**
     * Both tasks run onSuccess on success and then set result, so observers of result see the box
     * already changed. Only the activity branch passes the submitting string to ApiCallTask;
     * without an activity, the application context is used.
     */
    public final ApiCallTask<Void> newTask(FragmentActivity activity, MutableLiveData<ApiResult<Void>> result, Runnable onSuccess) {
        Context context = activity != null ? activity : App.INSTANCE.getApplication();
        ApiCallTask<Void> task;
        if (activity != null) {
            task = new ApiCallTask<Void>(context, context.getString(R.string.submitting), false) {
                @Override
                public boolean onResult(ApiResult<Void> apiResult) {
                    if (apiResult.isSuccess()) {
                        onSuccess.run();
                    }
                    result.setValue(apiResult);
                    return false;
                }
            };
        } else {
            task = new ApiCallTask<Void>(context) {
                @Override
                public boolean onResult(ApiResult<Void> apiResult) {
                    if (apiResult.isSuccess()) {
                        onSuccess.run();
                    }
                    result.setValue(apiResult);
                    return false;
                }
            };
        }
        return task;
    }

    /**
     * Brings the box in line with the server's list: pupils are added or updated, and the ones no
     * longer listed are removed. The selection is kept.
     */
    public final void store(List<StudentProfileSource> sources) {
        Box<StudentProfile> box = box();
        // Matching is by pupil id against every stored record. For example, with A and B stored
        // and B and C from the server, B is updated in place, C is added and A is removed.
        List<StudentProfile> stored = box.getAll();
        List<StudentProfile> kept = new ArrayList<>();
        // A null list removes every stored pupil.
        if (sources != null) {
            for (StudentProfileSource source : sources) {
                StudentProfile profile = null;
                for (StudentProfile candidate : stored) {
                    if (TextUtils.equals(candidate.getId(), source.id)) {
                        profile = candidate;
                        break;
                    }
                }
                if (profile == null) {
                    profile = new StudentProfile();
                    profile.setId(source.id);
                }
                profile.updateFrom(source);
                kept.add(profile);
            }
        }
        // What is left of stored once the kept records are taken out, that is, the pupils the
        // server no longer lists.
        List<StudentProfile> removed = new ArrayList<>(stored);
        removed.removeAll(kept);
        box.remove(removed);
        box.put(kept);
        // If the selected pupil was removed, the first remaining one becomes current.
        publish();
    }

    public final void select(StudentProfile profile) {
        Box<StudentProfile> box = box();
        List<StudentProfile> all = box.getAll();
        for (StudentProfile other : all) {
            other.setSelected(false);
        }
        // Written back before profile is flagged, so afterwards only profile carries the flag. If
        // profile is not yet in the box, its put inserts it.
        box.put(all);
        profile.setSelected(true);
        box.put(profile);
        publish();
    }

    public final StudentProfile find(String studentId) {
        for (StudentProfile profile : box().getAll()) {
            // Returns the first record with that pupil id, or null when there is none.
            if (TextUtils.equals(profile.getId(), studentId)) {
                return profile;
            }
        }
        return null;
    }

    /**
     * Sets the list and the current pupil from the box.
     */
    public final void publish() {
        List<StudentProfile> all = box().getAll();
        StudentProfile current = null;
        for (StudentProfile profile : all) {
            if (profile.isSelected()) {
                current = profile;
                break;
            }
        }
        // With no selected pupil, the first stored one is current; an empty box makes it null.
        if (current == null && !all.isEmpty()) {
            current = all.get(0);
        }
        setValue(students, all);
        setValue(currentStudent, current);
    }

    public final Box<StudentProfile> box() {
        return App.INSTANCE.getBoxStore().boxFor(StudentProfile.class);
    }

    public static <T> void setValue(MutableLiveData<T> liveData, T value) {
        // On the main thread the value is set at once. From other threads, postValue delivers it
        // later, and of several posts made before delivery only the last is kept.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }
}
