/*
 * Backs the pass record screen. loadRecord fetches a record by id, and the getters turn its fields
 * into display text whose shape depends on record.type: "student", "taker", "guardian", "teacher"
 * or "staff". Until a record is loaded the getters return empty strings, null or GONE, so the
 * layout can bind before the response. The callback either sets the record and refreshes every
 * bound property, or replaces the message with a deleted or empty-query notice. reload repeats the
 * last id, and openPhoto opens the photo in a pager viewer.
 */
package com.syrorix.edu.im.ui.chat.detail;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import cn.com.syrorix.edu.repository2.ICallback;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.display.DisplayPagerViewActivity;

import unnamed.ApiResult;
import unnamed.App;
import unnamed.DateUtils;
import unnamed.ConstantTable;
import unnamed.CapturePassRecord;

public class CapturePassViewModel extends ViewModelObservable {
    public CapturePassRecord record;
    public String message;

    public String recordId;

    public CapturePassViewModel(@NonNull Application application) {
        super(application);
    }

    public String getDeviceAddress() {
        return record != null ? record.deviceAddress : "";
    }

    /**
     * For a student this gives grade and class as "grade(className)", so grade "3" and class "2"
     * give "3(2)". For a taker it builds one line per student from the pass_student_relationship
     * format, and a null or empty student list gives "". Any other type, or no record, gives null.
     */
    public String getDetailText() {
        if (record != null) {
            if ("student".equals(record.type)) {
                return record.grade + "(" + record.className + ")";
            } else if ("taker".equals(record.type)) {
                // One line per student picked up by this taker
                StringBuilder sb = new StringBuilder();
                if (record.students != null && record.students.size() > 0) {
                    Context application = getApplication();
                    // The flag puts a newline before every entry except the first, so two students
                    // give two lines with no trailing newline.
                    boolean start = true;
                    for (CapturePassRecord.Student student : record.students) {
                        if (start) {
                            start = false;
                        } else {
                            sb.append('\n');
                        }
                        sb.append(application.getString(R.string.pass_student_relationship, student.grade, student.className, student.name, student.relationship));
                    }
                }
                return sb.toString();
            }
        }
        return null;
    }

    /**
     * Matches what getDetailText shows: a class suffix for students, an identity suffix for
     * takers, and null otherwise.
     */
    public String getSuffix() {
        if (record != null) {
            if ("student".equals(record.type)) {
                return getApplication().getString(R.string.class_suffix);
            } else if ("taker".equals(record.type)) {
                return getApplication().getString(R.string.identity_suffix);
            }
        }
        return null;
    }

    /**
     * Visible for exactly the two types that getDetailText fills in.
     */
    public int getDetailVisibility() {
        return record != null && ("student".equals(record.type) || "taker".equals(record.type)) ? View.VISIBLE : View.GONE;
    }

    /**
     * Students show the student name. Guardians show their own name followed by the
     * pass_student_guardian text built from the student's name. All other types show name.
     */
    public String getDisplayName() {
        String displayName = "";
        if (record != null) {
            if ("student".equals(record.type)) {
                displayName = record.studentName;
            } else if ("guardian".equals(record.type)) {
                displayName = record.name + getApplication().getString(R.string.pass_student_guardian, record.studentName);
            } else {
                displayName = record.name;
            }
        }
        return displayName;
    }

    /**
     * Maps the type to a label resource. An unknown type leaves id at 0, and the id > 0 check then
     * returns null instead of looking up a resource.
     */
    public String getTypeLabel() {
        if (record != null) {
            int id = 0;
            if ("teacher".equals(record.type)) {
                id = R.string.teacher;
            } else if ("staff".equals(record.type)) {
                id = R.string.staff;
            } else if ("student".equals(record.type)) {
                id = R.string.student;
            } else if ("guardian".equals(record.type)) {
                id = R.string.parent;
            } else if ("taker".equals(record.type)) {
                id = R.string.taker;
            }
            if (id > 0) {
                return getApplication().getString(id);
            }
        }
        return null;
    }

    public String getPhone() {
        return record != null ? record.phone : "";
    }

    public int getPhoneVisibility() {
        // Hidden when the record has no phone, so no empty phone row is shown.
        return record != null && record.phone != null ? View.VISIBLE : View.GONE;
    }

    public String getPhotoUrl() {
        return record != null ? record.photo : null;
    }

    @Bindable
    public String getMessage() {
        return message;
    }

    public String getTemperatureText() {
        // Appends the Celsius sign to the raw temperature, so 36.5 becomes "36.5℃".
        return record != null ? record.temperature + "℃" : "";
    }

    public String getPassTimeText() {
        // passTime is used without a null check, so a loaded record needs a pass time.
        return record != null ? DateUtils.formatDateTime(record.passTime.getTime()) : "";
    }

    public boolean hasRecord() {
        return record != null;
    }

    public void openPhoto(View view) {
        String photoUrl = getPhotoUrl();
        // Does nothing when there is no record or no photo URL; the clicked view is passed along
        // with the parsed URI when the viewer is started.
        if (photoUrl != null) {
            DisplayPagerViewActivity.start(getContext(), Uri.parse(photoUrl), view);
        }
    }

    public void reload() {
        loadRecord(recordId);
    }

    public void loadRecord(String recordId) {
        this.recordId = recordId;
        final Application a = getApplication();
        message = a.getString(R.string.common_loading);
        App.INSTANCE.getApi().getPass(recordId).enqueue(new ICallback<CapturePassRecord>() {
            @Override
            public void onCallback(ApiResult<CapturePassRecord> h) {
                // A null or unsuccessful result replaces the loading text with the empty-query
                // message.
                if (h != null && h.isSuccess()) {
                    // A successful result with null data is treated as a deleted pass, not as an
                    // empty query.
                    if (h.getData() != null) {
                        record = h.getData();
                        if (record == null) {
                            message = a.getString(R.string.im_empty_query);
                        }
                        // Refreshes all bound properties so every getter is re-read against the
                        // new record.
                        notifyPropertyChanged(ConstantTable._all);
                    } else {
                        showMessage(a.getString(R.string.im_msg_pass_deleted));
                    }
                } else {
                    showMessage(a.getString(R.string.im_empty_query));
                }
            }
        });
    }

    public void showMessage(String message) {
        this.message = message;
        notifyPropertyChanged(ConstantTable.message);
    }
}
