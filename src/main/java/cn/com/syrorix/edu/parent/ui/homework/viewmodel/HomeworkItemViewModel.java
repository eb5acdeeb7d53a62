/*
 * Backs one row of a homework list. It exposes the homework's remark, subject, teacher title and
 * creation time, plus a subject icon chosen from a fixed set of six drawables by the subject's
 * first character. The static getSubjectIcon is also used by HomeworkDetailViewModel. Tapping the
 * row opens HomeworkDetailFragment with the homework passed under extra_data.
 */
package cn.com.syrorix.edu.parent.ui.homework.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.homework.HomeworkDetailFragment;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.ViewModelObservable;

import unnamed.App;
import unnamed.DateUtils;
import unnamed.Homework;

public class HomeworkItemViewModel extends ViewModelObservable {
    /**
     * getSubjectIcon indexes this array by a character code modulo its length, so its size sets
     * how many icons are cycled.
     */
    public static final int[] subjectIcons = new int[]{R.drawable.ic_subject_1, R.drawable.ic_subject_2, R.drawable.ic_subject_3, R.drawable.ic_subject_4, R.drawable.ic_subject_5, R.drawable.ic_subject_6};
    public Homework homework;
    /**
     * Computed once in the constructor from homework.subjectName, so a later change to homework
     * does not update it.
     */
    public final String subjectInitial;

    public HomeworkItemViewModel(@NonNull Application application, Homework homework) {
        super(application);
        this.homework = homework;
        if (homework != null && homework.subjectName != null && homework.subjectName.length() > 0) {
            subjectInitial = homework.subjectName.substring(0, 1);
        } else {
            subjectInitial = null;
        }
    }

    public static Drawable getSubjectIcon(Context context, String subjectInitial) {
        int index;
        // The first character's code picks the icon. For example, "E" is 69, and 69 % 6 = 3, which
        // selects ic_subject_4. A null or empty argument uses index 0.
        if (subjectInitial != null && subjectInitial.length() > 0) {
            index = (int) subjectInitial.charAt(0) % (subjectIcons.length);
        } else {
            index = 0;
        }
        return ContextCompat.getDrawable(context, subjectIcons[index]);
    }

    public String getRemark() {
        return homework != null ? homework.remark : null;
    }

    public Drawable getSubjectIconDrawable() {
        return getSubjectIcon(getApplication(), subjectInitial);
    }

    public String getSubjectName() {
        return homework != null ? homework.subjectName : null;
    }

    public String getTeacherTitle() {
        // First character of the teacher name followed by the teacher string. A missing homework,
        // a null name or an empty name gives null.
        return homework != null && homework.teacherName != null && homework.teacherName.length() > 0 ? homework.teacherName.substring(0, 1) + getApplication().getString(R.string.teacher) : null;
    }

    public String getCreateTimeText() {
        return homework != null ? DateUtils.formatTime(App.INSTANCE.getApplication(), homework.createTime.getTime()) : null;
    }

    /**
     * Sends only the homework. The detail screen binds it directly instead of fetching it by id.
     */
    public void onItemClick(View view) {
        Bundle args = new Bundle();
        args.putSerializable("extra_data", homework);
        PlaceholderActivity.start(getActivity(), getApplication().getString(R.string.homework_detail), HomeworkDetailFragment.class, args);
    }
}
