/*
 * Stores a teacher's department and its school as an ObjectBox entity with a selection flag.
 * updateFrom refreshes the department and school fields from a profile DTO and reports whether
 * anything changed.
 */
package cn.com.syrorix.edu.repository2.entity;

import android.text.TextUtils;

import io.objectbox.annotation.Entity;

import unnamed.ComparableEntity;
import unnamed.MyProfileDto;

@Entity
public class TeacherDeptProfile implements ComparableEntity{
    public long _id;
    public String code;

    public String deptId;
    public String deptName;

    public String schoolId;
    public String schoolCode;//学校编码
    public String schoolName;
    public String schoolType;
    public String schoolAddress; //学校地址

    public boolean selected;

    public String getCode() {
        return code;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getSchoolAddress() {
        return schoolAddress;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    /**
     * Departments are told apart by deptId, not by the store id _id.
     */
    @Override
    public String getComparableId() {
        return deptId;
    }

    public String getSchoolType() {
        return schoolType;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Copies the dept id and name and the organization id, name and type into deptId, deptName and
     * the school fields. Each pair is compared with TextUtils.equals, so two nulls count as equal,
     * and the method returns true if at least one differed. code, schoolCode, schoolAddress and
     * selected are left alone, and nothing is saved here.
     */
    public boolean updateFrom(MyProfileDto.Dept dept) {
        boolean changed = false;
        if (!TextUtils.equals(this.deptId, dept.id)) {
            changed = true;
            this.deptId = dept.id;
        }

        if (!TextUtils.equals(this.deptName, dept.name)) {
            changed = true;
            this.deptName = dept.name;
        }

        if (!TextUtils.equals(this.schoolId, dept.organizationId)) {
            changed = true;
            this.schoolId = dept.organizationId;
        }

        if (!TextUtils.equals(this.schoolName, dept.organizationName)) {
            changed = true;
            this.schoolName = dept.organizationName;
        }
        if (!TextUtils.equals(this.schoolType, dept.organizationType)) {
            changed = true;
            this.schoolType = dept.organizationType;
        }
        return changed;
    }


    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
