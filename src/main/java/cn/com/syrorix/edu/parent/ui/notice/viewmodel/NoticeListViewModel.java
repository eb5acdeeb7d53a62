/*
 * A list view model with no fields or methods of its own. It only passes the application to
 * LiveListViewModel.
 */
package cn.com.syrorix.edu.parent.ui.notice.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.LiveListViewModel;

public class NoticeListViewModel extends LiveListViewModel {
    public NoticeListViewModel(@NonNull Application application) {
        super(application);
    }
}
