/*
 * Wraps one visit record for a list row, turning its dates, state and type into display text and
 * colors; openDetail opens the detail screen for that same record.
 */
package cn.com.syrorix.edu.parent.ui.visit.viewmodel;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.visit.VisitDetailFragment;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.ViewModelObservable;

import unnamed.App;
import unnamed.DateUtils;
import unnamed.ImageLoadOptions;
import unnamed.TimeRange;
import unnamed.Visit;

public class VisitRecordItemViewModel extends ViewModelObservable {
    public final Visit record;
    /**
     * Computed once from the record's start and end dates, so it does not follow later changes to
     * those dates.
     */
    public final String timeRange;

    public VisitRecordItemViewModel(Visit VisitRecord) {
        super(App.INSTANCE.getApplication());
        this.record = VisitRecord;
        this.timeRange = new TimeRange(record.getStartDate(), record.getEndDate()).getTimeRange();
    }

    public String getTimeRange2() {
        return timeRange;
    }

    public String getAvatarUrl() {
        return ImageLoadOptions.getResourceUri(R.drawable.ic_visit_label);
    }

    public String getStateText() {
        return record.getStateDesc();
    }

    public int getStateColor() {
        // Pending, approve and reject each get their own color; any other state, including null,
        // falls back to gray.
        Visit.State state = record.getState();
        int color;
        if (Visit.State.pending == state) {
            color = R.color.visit_state_pending;
        } else if (Visit.State.approve == state) {
            color = R.color.colorAccent;
        } else if (Visit.State.reject == state) {
            color = R.color.colorPE;
        } else {
            color = R.color.colorGray;
        }
        return ContextCompat.getColor(getContext(), color);
    }

    public String getTypeLabel() {
        // A type description of Guest yields #Guest.
        return "#" + record.getTypeDesc();
    }

    public String getCreateTime() {
        // The creation date is passed to DateUtils.formatRelativeTime together with the
        // application context.
        return DateUtils.formatRelativeTime(App.INSTANCE.getApplication(), record.getCreateDate());
    }

    public String getIntervieweeName() {
        return record.intervieweeName;
    }

    //Actions
    public void openDetail() {
        // The record is packed into the fragment arguments and shown inside PlaceholderActivity
        // under the visitor detail title.
        Bundle args = VisitDetailFragment.createArguments(record);
        PlaceholderActivity.start(getContext(), getApplication().getString(R.string.title_vistor_detail), VisitDetailFragment.class, args);
    }
}
