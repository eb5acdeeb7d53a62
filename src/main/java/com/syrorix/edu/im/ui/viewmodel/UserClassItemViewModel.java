/*
 * Holds one fixed row of a user's class list: two strings set once in the constructor and read
 * back through the getters.
 */
package com.syrorix.edu.im.ui.viewmodel;

import android.app.Application;

import com.syrorix.databindingtools.ViewModelObservable;

/**
 * One class on a user's profile: the class name and, below it, the pupils the user is a guardian
 * of there or else the subjects the user teaches there.
 */
public class UserClassItemViewModel extends ViewModelObservable {
    public final String className;
    /**
     * detail arrives as finished text; this class does no joining of pupils or subjects.
     */
    public final String detail;

    public UserClassItemViewModel(Application application, String className, String detail) {
        super(application);
        this.className = className;
        this.detail = detail;
    }

    public String getClassName() {
        return className;
    }

    public String getDetail() {
        return detail;
    }
}
