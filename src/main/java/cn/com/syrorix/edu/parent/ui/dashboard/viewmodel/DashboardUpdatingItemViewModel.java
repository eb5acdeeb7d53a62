/*
 * Adds nothing to ViewModelObservable and only passes the Application to the base constructor.
 */
package cn.com.syrorix.edu.parent.ui.dashboard.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.ViewModelObservable;

public class DashboardUpdatingItemViewModel extends ViewModelObservable {

    public DashboardUpdatingItemViewModel(@NonNull Application application) {
        super(application);
    }
}
