/*
 * Abstract binding base for the visit my-info fragment, holding only the bindable
 * VisitMyInfoViewModel that its implementation sets and observes.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.visit.viewmodel.VisitMyInfoViewModel;

public abstract class FragmentVisitMyInfoBinding extends ViewDataBinding {

    public FragmentVisitMyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }


    @Bindable
    public VisitMyInfoViewModel viewModel;


    /**
     * Returns null until a view model is set.
     */
    @Nullable
    public VisitMyInfoViewModel getViewModel() {
        return viewModel;
    }

}
