/*
 * Builds a three-item title list from StudentProfileSpec's current-student LiveData through a
 * MediatorLiveData, and exposes it wrapped in one LiveResource.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import cn.com.syrorix.edu.repository2.entity.StudentProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The titles the dashboard shows for the current pupil: school, class and name. They change only
 * when another pupil becomes current or the pupil's record changes, which is when the dashboard
 * reloads its modules, counts and news.
 */
public class TitleSpec {
    public final MediatorLiveData<List<String>> titles = new MediatorLiveData<>();

    public TitleSpec() {
        StudentProfileSpec students = App.INSTANCE.getRepository(StudentProfileSpec.class);
        LiveData<StudentProfile> current = students.getCurrentStudent();
        // The source stays attached for the life of this object. The equals check drops updates
        // whose school, class and name are unchanged, so observers fire only when the titles
        // really change.
        titles.addSource(current, student -> {
            List<String> value = titlesOf(student);
            if (!value.equals(titles.getValue())) {
                titles.setValue(value);
            }
        });
    }

    /**
     * Although this is declared below the constructor, field initialisers run in textual order
     * before the constructor body. So titles already exists when this wraps it.
     */
    public final LiveResource<List<String>> resource = new LiveResource<>(titles);

    public LiveResource<List<String>> getTitles() {
        return resource;
    }

    public static List<String> titlesOf(StudentProfile student) {
        if (student == null) {
            // With no current pupil the list is empty, never null.
            return Collections.emptyList();
        }
        List<String> list = new ArrayList<>();
        list.add(student.getSchoolName());
        list.add(student.getClassNameWithGrade());
        list.add(student.getName());
        return list;
    }
}
