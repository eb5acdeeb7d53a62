/*
 * Stores a student's profile, keyed by _id, with the student's string id held as a separate field.
 * It keeps the profile current from a source object: updateFrom copies the fields that differ and
 * reports whether any did, so the caller can decide whether to save. Only setSchoolMap saves the
 * object to the store by itself; the other setters change only the object.
 */
package cn.com.syrorix.edu.repository2.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.com.syrorix.edu.repository2.R;

import io.objectbox.annotation.Entity;

import unnamed.ComparableEntity;
import unnamed.App;
import unnamed.StudentProfileSource;

@Entity
public class StudentProfile implements ComparableEntity {
    public long _id;
    public String id; // 学生id
    public String name; // 学生姓名

    public String sex; // 学生性别
    public String classId; // 学生班级编号
    public String className; // 学生班级名称
    public String grade; // 学生年级名称

    public String photoUrl; // 学生头像地址

    public String schoolId;
    public String schoolMap;
    public String schoolName;

    /**
     * Not transient, so it is stored along with the other fields.
     */
    public boolean selected; // 用于选择是否选择此学生

    public StudentProfile() {
    }

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    /**
     * 组合部分年级和班级名称
     */
    public String getClassNameWithGrade() {
        // Fills the class_name_with_grade string resource with grade and className, in that order;
        // a null part is formatted as the text null.
        return App.INSTANCE.getApplication().getString(R.string.class_name_with_grade, grade, className);
    }

    public String getGrade() {
        return grade;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public String getComparableId() {
        // Comparison uses the student's string id, not the _id key.
        return id;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolMap() {
        return schoolMap;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSex() {
        return sex;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Copies changed fields from the given source; returns whether anything changed.
     */
    public boolean updateFrom(StudentProfileSource student) {
        // Each field is compared with TextUtils.equals, which treats two nulls as equal, and is
        // set only when it differs. Example: same name but a new grade gives one set and returns
        // true, while all-equal values return false. id, _id, schoolMap and selected are never
        // touched here, the source's photo maps onto photoUrl, and nothing is saved.
        boolean modified = false;
        if (!TextUtils.equals(name, student.name)) {
            setName(student.name);
            modified = true;
        }
        if (!TextUtils.equals(classId, student.classId)) {
            setClassId(student.classId);
            modified = true;
        }
        if (!TextUtils.equals(className, student.className)) {
            setClassName(student.className);
            modified = true;
        }
        if (!TextUtils.equals(grade, student.grade)) {
            setGrade(student.grade);
            modified = true;
        }
        if (!TextUtils.equals(photoUrl, student.photo)) {
            setPhotoUrl(student.photo);
            modified = true;
        }
        if (!TextUtils.equals(sex, student.sex)) {
            setSex(student.sex);
            modified = true;
        }
        if (!TextUtils.equals(schoolId, student.schoolId)) {
            setSchoolId(student.schoolId);
            modified = true;
        }
        if (!TextUtils.equals(schoolName, student.schoolName)) {
            setSchoolName(student.schoolName);
            modified = true;
        }
        return modified;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }

    public void setSchoolMap(String schoolMap) {
        // Returns early when the value is unchanged, null to null included, so no store write
        // happens.
        if (TextUtils.equals(schoolMap, this.schoolMap))
            return;
        // Once the value differs it is stored and the whole object is put into its box at once, so
        // any other unsaved field changes on this object are saved with it.
        this.schoolMap = schoolMap;
        // 更新数据
        App.INSTANCE.getBoxStore().boxFor(StudentProfile.class).put(this);
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
