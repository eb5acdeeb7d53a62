/*
 * Wraps one notice as a list row, exposing its title, reminder text, relative effective time and
 * an unread marker. onOpen starts the detail screen with the notice serialized under extra_data.
 * It then marks the local copy read, notifies the binding, and reports the read to the server.
 */
package cn.com.syrorix.edu.parent.ui.notice.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.repository2.ICallback;

import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;

import unnamed.ApiResult;
import unnamed.App;
import unnamed.DateUtils;
import unnamed.MarkReadRequest;
import unnamed.Notice;

public class ClassNoticeItemViewModel extends ViewModelObservable {
    public Notice notice;

    public ClassNoticeItemViewModel(@NonNull Application application, Notice notice) {
        super(application);
        this.notice = notice;
    }

    public String getRemindContent() {
        if (notice != null) {
            return notice.getRemindContent();
        }
        return null;
    }

    public String getEffectiveTimeText() {
        if (notice != null) {
            return DateUtils.formatRelativeTime(App.INSTANCE.getApplication(), notice.effectiveTime.getTime());
        }
        return null;
    }

    public String getTitle() {
        if (notice != null) {
            return notice.title;
        }
        return null;
    }

    @Bindable
    public int getReadVisibility() {
        // A null notice or a read notice hides the marker with INVISIBLE, which keeps the marker's
        // space in the row.
        return notice == null || notice.isRead() ? View.INVISIBLE : View.VISIBLE;
    }

    public void onOpen() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_data", notice);
        SimpleFragment.start(getContext(), getApplication().getString(R.string.notice_detail), R.layout.fragment_class_notice_detail, 187, ClassNoticeDetailViewModel.class, bundle);
        // The local flag is set without waiting for the server. The reply to the read report is
        // ignored.
        notice.hasRead = true;
        notifyPropertyChanged(BR.unreadVisible);
        App.INSTANCE.getApi().markNoticeRead(new MarkReadRequest(notice.id, App.INSTANCE.getUser().getUserId())).enqueue(new ICallback<String>() {
            @Override
            public void onCallback(ApiResult<String> result) {

            }
        });
    }
}
