/*
 * Query filter holding a target type, a mine flag, and school and student ids. The ids are read
 * once in the constructors from the current repository values. The first constructor takes the
 * school from the teacher's department profile. The second takes both ids from the current student
 * only when useStudent is true; otherwise both ids are null.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.entity.StudentProfile;
import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;

public class TargetFilter extends BaseQuery {
    public final QueryDirection targetType;
    public final Boolean mine;
    public final String schoolId;
    public final String studentId;

    public TargetFilter(QueryDirection targetType, Boolean mine) {
        this.targetType = targetType;
        this.mine = mine;
        studentId = null;
        // getValue returns only the value currently held; if the profile is not loaded yet,
        // schoolId stays null and is not updated later.
        TeacherDeptProfile teacherDeptProfile = App.INSTANCE.getRepository(TeacherProfileSpec.class).getTeacherDeptProfile().getValue();
        if (teacherDeptProfile != null) {
            schoolId = teacherDeptProfile.getSchoolId();
        } else {
            schoolId = null;
        }
    }

    public TargetFilter(QueryDirection targetType, Boolean mine, boolean useStudent) {
        this.targetType = targetType;
        this.mine = mine;
        // When useStudent is false, both ids are null, even if a current student exists.
        if (useStudent) {
            StudentProfile profile = App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue();
            if (profile != null) {
                studentId = profile.getId();
                schoolId = profile.getSchoolId();
            } else {
                studentId = null;
                schoolId = null;
            }
        } else {
            studentId = null;
            schoolId = null;
        }
    }

    public String getTargetType() {
        // Returns the enum constant's name, or null when no target type was given.
        return (targetType != null ? targetType.name() : null);
    }

    public Boolean getMine() {
        return mine;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getStudentId() {
        return studentId;
    }
}
