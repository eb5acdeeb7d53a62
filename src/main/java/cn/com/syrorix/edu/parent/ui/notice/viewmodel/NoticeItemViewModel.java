/*
 * A row view model with no fields or methods of its own. It only passes the application to
 * ViewModelObservable.
 */
package cn.com.syrorix.edu.parent.ui.notice.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.ViewModelObservable;

public class NoticeItemViewModel extends ViewModelObservable {
    public NoticeItemViewModel(@NonNull Application application) {
        super(application);
    }
}
