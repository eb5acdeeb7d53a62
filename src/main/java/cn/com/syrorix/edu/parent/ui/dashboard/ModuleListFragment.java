/*
 * Hosts a module list whose view model comes from FragmentBinder. That view model is given an
 * adapter built from the extra_data argument, or -1 when it is absent. Push notifications of the
 * seven listed types reload the modules; other types reach only the base class.
 */
package cn.com.syrorix.edu.parent.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.BaseFragment;
import cn.com.syrorix.edu.parent.ui.dashboard.viewmodel.ModuleListViewModel;
import cn.com.syrorix.edu.repository2.NotifyType;

import unnamed.FragmentBinder;
import unnamed.PushMessageSource;

public class ModuleListFragment extends BaseFragment {
    public ModuleListViewModel viewModel; //初始化在onCreateContentView中

    @Override
    public void onNotify(NotifyType type, boolean loggedOut, PushMessageSource source) {
        super.onNotify(type, loggedOut, source);
        // viewModel is null until the content view is bound, so notifications that arrive earlier
        // are ignored here.
        if (viewModel != null && (type == NotifyType.TYPE_VISIT_UPDATE ||
                type == NotifyType.TYPE_TAKER ||
                type == NotifyType.TYPE_STUDENT_LEAVE_RECEIPT ||
                type == NotifyType.TYPE_CLASS_MOMENTS ||
                type == NotifyType.TYPE_HOMEWORK ||
                type == NotifyType.TYPE_VOTE ||
                type == NotifyType.TYPE_CLASS_NOTICE
        )) {
            viewModel.refreshModules();
        }
    }

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentBinder.bind(this, inflater.inflate(R.layout.layout_list_live_binding_max_height, container, false), 162, ModuleListViewModel.class, viewModel -> {
            this.viewModel = viewModel;
            // The argument is read while binding, so it has to be set before the view is created.
            viewModel.createAdapter(getArguments() != null ? getArguments().getInt("extra_data", -1) : -1);
        }).getRoot();
    }


    public ModuleListViewModel getViewModel() {
        return viewModel;
    }
}
