/*
 * Adds nothing to LiveListViewModel and only passes the Application to the base constructor.
 */
package cn.com.syrorix.edu.parent.ui.dashboard.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.LiveListViewModel;

public class DashboardUpdatingListViewModel extends LiveListViewModel {

    public DashboardUpdatingListViewModel(@NonNull Application application) {
        super(application);
    }
}
