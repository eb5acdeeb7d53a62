/*
 * Selectable item in a class filter list: holds a value shown through its toString label, plus a
 * bindable selected flag.
 */
package com.syrorix.edu.im.ui.viewmodel;

import androidx.databinding.Bindable;

import com.syrorix.databindingtools.ViewModelObservable;

public class ClassFilterSelectionItemViewModel<T> extends ViewModelObservable {
    public boolean selected;
    public T value;

    protected ClassFilterSelectionItemViewModel() {
        super(null);
    }

    public String getLabel() {
        return value.toString();
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }


}
