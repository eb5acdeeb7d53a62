/*
 * String constants naming photo categories. They are plain strings, so compare them with equals.
 */
package com.syrorix.parent.core.model;

public interface PhotoType {
    //班级班圈
    String MOMENT_PHOTO = "moment";
    //用户头像
    String ACCOUNT_PHOTO = "account";
    String GUARDIAN_PHOTO = "guardian";
    //学生证件照
    String STUDENT_PHOTO = "student";
    String TAKER_PHOTO = "taker";

    String VOTE_PHOTO = "vote";
    String TEACHER_PHOTO = "teacher";

}
