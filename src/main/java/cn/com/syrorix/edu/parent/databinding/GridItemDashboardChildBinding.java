/*
 * Abstract binding base for a dashboard child grid item, holding one bindable
 * DashboardChildGridItemViewModel for an implementation to fill.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.dashboard.viewmodel.DashboardChildGridItemViewModel;

public abstract class GridItemDashboardChildBinding extends ViewDataBinding {

    public GridItemDashboardChildBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }


    /**
     * Starts null; nothing in this class assigns it.
     */
    @Bindable
    public DashboardChildGridItemViewModel viewModel;


}
