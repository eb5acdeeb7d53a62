/*
 * Declares a history-screen binding that holds a bindable view model and a non-null floating add
 * button, passing the observable field count through to ViewDataBinding.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.visit.viewmodel.VisitHistoryViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentVisitHistoryBinding extends ViewDataBinding {

    @Bindable
    public VisitHistoryViewModel viewModel;

    @NonNull
    public final FloatingActionButton addButton;

    /**
     * Keeps the button it is given; the view model field starts null until assigned.
     */
    public FragmentVisitHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton addButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
    }
}
