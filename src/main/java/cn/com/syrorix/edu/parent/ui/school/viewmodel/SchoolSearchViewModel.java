/*
 * A view model that adds nothing to LiveListViewModel and only passes the application to its
 * constructor.
 */
package cn.com.syrorix.edu.parent.ui.school.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.LiveListViewModel;

public class SchoolSearchViewModel extends LiveListViewModel {
    public SchoolSearchViewModel(@NonNull Application app) {
        super(app);
    }
}
