/*
 * Holds the state behind the capture record screen. loadRecord stores the id, sets a loading
 * message and fetches the record asynchronously. The callback either fills in record and refreshes
 * every bound property, or shows a failure message. Each getter reads from record and falls back
 * to an empty string, or null for the icon, until a record arrives, so the layout can bind before
 * the data loads. reload repeats the last request using the saved id.
 */
package com.syrorix.edu.im.ui.chat.detail;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;

import cn.com.syrorix.edu.repository2.ICallback;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;

import unnamed.ApiResult;
import unnamed.App;
import unnamed.LoadStatus;
import unnamed.DateUtils;
import unnamed.ConstantTable;
import unnamed.CaptureAttentionRecord;

public class CaptureAttentionViewModel extends ViewModelObservable {
    /**
     * Null until a successful response with data arrives; every getter checks it before reading
     * fields.
     */
    public CaptureAttentionRecord record;
    /**
     * Text shown in place of the record: the loading, empty-result or failure text.
     */
    public String message;
    public String recordId;

    public CaptureAttentionViewModel(@NonNull Application application) {
        super(application);
    }

    public String getCameraAddress() {
        return record != null ? record.cameraAddress : "";
    }

    public String getCameraName() {
        return record != null ? record.cameraName : "";
    }

    public String getAttentionIdCard() {
        return record != null ? record.attentionIdCard : "";
    }

    public String getCapturePhotoUrl() {
        return record != null ? record.capturePhotoUrl : "";
    }

    public String getOriginalPhotoUrl() {
        return record != null ? record.originalPhotoUrl : "";
    }

    public String getAttentionName() {
        return record != null ? record.attentionName : "";
    }

    public String getAttentionRemark() {
        return record != null ? record.attentionRemark : "";
    }

    public Drawable getGenderIcon() {
        // Picks the male or female drawable from record.isMale(), and gives null while nothing is
        // loaded.
        return record != null ? ContextCompat.getDrawable(getContext(), record.isMale() ? R.drawable.icon_male : R.drawable.icon_female) : null;
    }

    @Bindable
    public String getMessage() {
        return message;
    }

    public String getCaptureTimeText() {
        // A loaded record needs a non-null captureTime, because getTime() is called on it without
        // a check.
        return record != null ? DateUtils.formatDateTime(record.captureTime.getTime()) : "";
    }

    public boolean hasRecord() {
        return record != null;
    }

    public void reload() {
        loadRecord(recordId);
    }

    public void loadRecord(String recordId) {
        this.recordId = recordId;
        final Application a = getApplication();
        // Set directly without notifying observers, so bound views show it only when they next
        // read the property.
        message = a.getString(R.string.common_loading);
        App.INSTANCE.getApi().getCapture(recordId).enqueue(new ICallback<CaptureAttentionRecord>() {
            @Override
            public void onCallback(ApiResult<CaptureAttentionRecord> h) {
                if (h.isSuccess()) {
                    record = h.getData();
                    if (record == null) {
                        message = a.getString(R.string.im_empty_query);
                    }
                    // Notifies all properties, so the record fields and the message are re-read
                    // together, including the empty-query text set just above.
                    notifyPropertyChanged(ConstantTable._all);
                } else if (h.status == LoadStatus.ERROR) {
                    showMessage(a.getString(R.string.im_query_fail_retry));
                }
            }
        });
    }

    /**
     * Notifies only the message property, so record-based fields keep their current values.
     */
    public void showMessage(String message) {
        this.message = message;
        notifyPropertyChanged(ConstantTable.message);
    }
}
