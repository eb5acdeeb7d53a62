/*
 * Final step of publishing a questionnaire. It reads the FormData passed as extra_data and lets
 * the user pick departments or classes as the audience through a selector started for a result,
 * then shows the chosen names. On publish it fills the school, user, publish and audience fields
 * and sends a create or update call. Department and class selections exclude each other; whichever
 * arrives last with at least one entry is used. On success it raises
 * CreationListFragment.publishSignal and MyFormListViewModel.refreshSignal so the creation pages
 * close and the my-list reloads.
 */
package com.syrorix.edu.questionnaire;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import cn.com.syrorix.edu.repository2.ICallback;

import com.syrorix.commontools.ui.IFragment;
import com.syrorix.parent.core.model.classm.ClassInfo;
import com.syrorix.edu.questionnaire.creation.CreationListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiCallTask;
import unnamed.ApiResult;
import unnamed.App;
import unnamed.AppRouter;
import unnamed.DepartmentInfo;
import unnamed.FormData;
import unnamed.GradeClassMap;
import unnamed.GradeInfo;
import unnamed.IMAppRouter;
import unnamed.PermissionSpec;
import unnamed.RouterConstants;

public class PublishSetFragment extends IFragment {
    public Switch repeatSwitch;
    public TextView rangeText;
    public View rangeLine;
    public FormData form;
    /**
     * After a non-empty selection, exactly one of departmentIds and classIds is non-null. Both
     * null means nothing has been chosen yet.
     */
    public List<String> departmentIds;
    public List<String> classIds;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // Missing arguments or a missing extra leave form null, which makes publish return
            // early.
            form = (FormData) args.getSerializable("extra_data");
        }
        View v = inflater.inflate(R.layout.fragment_form_publish_set, container, false);

        repeatSwitch = v.findViewById(R.id.switch_form_publish_set_repeat);
        rangeText = v.findViewById(R.id.tv_form_publish_set_range);
        rangeLine = v.findViewById(R.id.line_form_publish_set_range);
        v.findViewById(R.id.label_form_publish_set_range).setOnClickListener(v1 -> selectRange(getActivity()));
        v.findViewById(R.id.btn_form_publish_set_publish).setOnClickListener(v1 -> publish());

        return v;
    }

    public final void publish() {
        // Nothing is sent until a range has been chosen; tapping publish before that does nothing.
        if (departmentIds == null && classIds == null) {
            return;
        }

        if (form == null) {
            return;
        }

        // With the switch off, persisted keeps whatever value the incoming form carried; it is
        // never set to FALSE here.
        if (repeatSwitch.isChecked()) {
            form.persisted = Boolean.TRUE;
        }

        form.schoolId = App.INSTANCE.getSchoolId();
        form.createBy = App.INSTANCE.getUser().getUserId();
        // modifyBy copies createBy, the current user, and the update branch sets it the same way
        // again.
        form.modifyBy = form.createBy;
        form.published = true;

        form.departmentIds = departmentIds;
        form.classIds = classIds;

        form.createBy = App.INSTANCE.getUser().getUserId();

        ICallback<String> callback = new ApiCallTask<String>(getActivity()) {
            @Override
            public boolean onResult(ApiResult<String> result) {
                if (result.isSuccess()) {
                    //创建/编辑成功，发送刷新信号
                    CreationListFragment.publishSignal.setValue(true);
                    MyFormListViewModel.refreshSignal.setValue(true);
                    showTip(getHostActivity(), R.drawable.ic_ok, R.string.publish_success);
                }
                return false;
            }
        };
        // A null id marks a new questionnaire, so it is created; otherwise the existing one is
        // updated.
        if (form.id == null) {
            callback.executeByCall(App.INSTANCE.getApi().createQuestionnaire(form));
        } else {
            form.modifyBy = form.createBy;
            callback.executeByCall(App.INSTANCE.getApi().updateQuestionnaire(form));
        }
    }

    public final void selectRange(FragmentActivity activity) {
        App.INSTANCE.getUser();
        //获取权限
        List<String> permissions = App.INSTANCE.getRepository(PermissionSpec.class)
                .getAuthority().permissions.getValue();
        boolean canPublishInSchool = PermissionSpec.hasPermission(permissions, "oa:questionnaire:mobile:in:save");
        boolean canPublishOutSchool = PermissionSpec.hasPermission(permissions, "oa:questionnaire:mobile:out:save");

        // With the in-school permission, the user first picks from a two-item list: which 0 opens
        // the department selector and any other choice opens the class selector. Without that
        // permission, only classes can be chosen.
        if (canPublishInSchool) {
            //选择发布范围：部门或班级
            new AlertDialog.Builder(activity)
                    .setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"发布至部门", "发布至班级"}), (dialog, which) -> {
                        if (which == 0) {
                            ((IMAppRouter) AppRouter.instance.router).getSelector().startForResult(activity, RouterConstants.RequestCode.SELECT_DEPT, null);
                        } else {
                            Bundle args = new Bundle();
                            // The out-of-school permission travels to the class selector as
                            // extra_type.
                            args.putBoolean("extra_type", canPublishOutSchool);
                            ((IMAppRouter) AppRouter.instance.router).getSelector().startForResult(activity, RouterConstants.RequestCode.SELECT_CLASS, args);
                        }
                    })
                    .create().show();
        } else {
            Bundle args = new Bundle();
            args.putBoolean("extra_type", canPublishOutSchool);
            ((IMAppRouter) AppRouter.instance.router).getSelector().startForResult(activity, RouterConstants.RequestCode.SELECT_CLASS, args);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the previous selection stays in effect.
        if (resultCode == Activity.RESULT_OK) {
            // Request 23 returns single classes under extra_data and whole grades under
            // extra_data_second; request 24 returns departments. Empty lists become null so they
            // count as no selection.
            if (requestCode == 23) {
                ArrayList<ClassInfo> classes = (ArrayList<ClassInfo>) data.getSerializableExtra("extra_data");
                if (classes != null && classes.size() <= 0) classes = null;
                GradeClassMap clusters = (GradeClassMap) data.getSerializableExtra("extra_data_second");
                onClassesSelected(clusters != null ? clusters.map : null, classes);
            } else if (requestCode == 24) {
                ArrayList<DepartmentInfo> departments = (ArrayList<DepartmentInfo>) data.getSerializableExtra("extra_data");
                if (departments != null && departments.size() <= 0) departments = null;
                onDepartmentsSelected(departments);
            }
        }
    }

    /**
     * Writes one line per whole grade (the grade's text followed by class_all), then one line per
     * single class. One grade plus classes A and B gives "<grade><class_all>\nA\nB". If nothing is
     * selected, the result is null.
     */
    public String describeRange(HashMap<GradeInfo, ArrayList<ClassInfo>> grades, List<ClassInfo> classes) {
        //年级班级对应的字符串描述
        StringBuilder builder = new StringBuilder();
        if (grades != null) {
            for (GradeInfo grade : grades.keySet()) {
                builder.append('\n');
                builder.append(grade.toString());
                builder.append(getString(R.string.class_all));
            }
        }
        if (classes != null) {
            for (ClassInfo clazz : classes) {
                builder.append('\n');
                builder.append(clazz.getName());
            }
        }
        // Every entry starts with a newline, so removing the first character drops only the
        // leading separator.
        if (builder.length() > 0) {
            builder.deleteCharAt(0);
        }
        if (builder.length() > 0) {
            return builder.toString();
        }
        return null;
    }

    /**
     * Unlike describeRange, an empty non-null list yields an empty string rather than null.
     */
    public String describeDepartments(List<DepartmentInfo> departments) {
        //部门对应的字符串描述
        if (departments != null) {
            StringBuilder builder = new StringBuilder();
            for (DepartmentInfo department : departments) {
                builder.append('\n');
                builder.append(department.getName());
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(0);
            }
            return builder.toString();
        }
        return null;
    }

    public void onDepartmentsSelected(List<DepartmentInfo> selectedDepartment) {
        // The displayed text follows every OK result, but the stored ids change only for a
        // non-empty list.
        String rangeDescription = describeDepartments(selectedDepartment);
        showRange(rangeDescription);

        if (selectedDepartment != null) {
            if (selectedDepartment.size() > 0) {
                List<String> ids = new ArrayList<>();
                for (DepartmentInfo department : selectedDepartment) {
                    ids.add(department.id);
                }
                // Choosing departments clears classIds, so only one kind of audience is sent.
                departmentIds = ids;
                classIds = null;
            }
        }
    }

    public void onClassesSelected(HashMap<GradeInfo, ArrayList<ClassInfo>> selectedGrade, List<ClassInfo> selectedClass) {
        String rangeDescription = describeRange(selectedGrade, selectedClass);
        showRange(rangeDescription);

        // Whole-grade picks are flattened into class ids, so the request carries class ids only.
        // When selectedClass came in non-null, that same list is extended.
        if (selectedGrade != null) {
            if (selectedClass == null) {
                selectedClass = new ArrayList<>();
            }
            for (List<ClassInfo> classes : selectedGrade.values()) {
                selectedClass.addAll(classes);
            }
        }
        if (selectedClass != null) {
            if (selectedClass.size() > 0) {
                List<String> ids = new ArrayList<>();
                for (ClassInfo clazz : selectedClass) {
                    ids.add(clazz.id);
                }
                // Clearing departmentIds keeps the two audience kinds mutually exclusive.
                classIds = ids;
                departmentIds = null;
            }
        }
    }

    /**
     * The range row is hidden until the first selection result. A null description shows as empty
     * text.
     */
    public final void showRange(String rangeDescription) {
        rangeLine.setVisibility(View.VISIBLE);
        rangeText.setVisibility(View.VISIBLE);
        rangeText.setText(rangeDescription);
    }
}
