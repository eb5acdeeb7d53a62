/*
 * Server form of a pupil. It is Serializable, so it can be put into a Bundle or an Intent as an
 * extra, and StudentProfileSpec.store copies it into stored profiles.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.R;

import java.io.Serializable;

/**
 * A pupil as the server sends it, found by invitation code or listed for a guardian. expired tells
 * that the invitation code can no longer be used.
 */
public class StudentProfileSource implements Serializable {
    public String id;
    public String name;
    public String sex;
    public String photo;
    public String grade;
    public String classId;
    public String className;
    public String schoolId;
    public String schoolName;
    public boolean expired;

    /**
     * Grade and class name together, as StudentProfile shows them; a missing part is left out.
     */
    public String getClassText() {
        // Null parts become empty strings, so the format never shows the word null.
        return App.INSTANCE.getApplication().getString(R.string.class_name_with_grade,
                grade != null ? grade : "", className != null ? className : "");
    }
}
