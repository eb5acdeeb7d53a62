/*
 * Lists class notices as rows by passing NoticeManager and a TargetFilter to the paged list base
 * class. This class turns each Notice into a ClassNoticeItemViewModel and supplies the filter key.
 */
package cn.com.syrorix.edu.parent.ui.notice.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import cn.com.syrorix.edu.parent.R;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.edu.im.ui.PagedLiveListByManagerViewModel;

import unnamed.NoticeManager;
import unnamed.Notice;
import unnamed.QueryDirection;
import unnamed.TargetFilter;

public class ClassNoticeListViewModel extends PagedLiveListByManagerViewModel<Notice, ClassNoticeItemViewModel, TargetFilter> {
    public ClassNoticeListViewModel(@NonNull Application application) {
        super(application, 189, R.layout.list_item_class_notice, NoticeManager.class, new TargetFilter(QueryDirection.out, null, true));
        setLayoutType(LiveListViewModel.LayoutType.CUSTOM, null);
    }

    @Override
    public String getFilterKey(TargetFilter filter) {
        // The key is the filter's student id alone. The direction and the other filter fields do
        // not affect it.
        return filter.getStudentId();
    }

    @Override
    public ClassNoticeItemViewModel createItemViewModel(Notice notice) {
        return new ClassNoticeItemViewModel(getApplication(), notice);
    }
}
