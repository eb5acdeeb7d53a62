/*
 * Inflates the leave-creation form and binds it through FragmentBinder to a LeaveCreateViewModel,
 * whose instance arrives in the binder callback and is kept in viewModel. Images picked through
 * the base fragment are then forwarded to that view model.
 */
package cn.com.syrorix.edu.parent.ui.leave;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.BaseFragment;
import cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveCreateViewModel;

import java.util.ArrayList;

import unnamed.FragmentBinder;

public class LeaveCreateFragment extends BaseFragment {
    public LeaveCreateViewModel viewModel;
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View innerView = inflater.inflate(R.layout.fragment_leave_create, container, false);

        ViewDataBinding binding = FragmentBinder.bind(
                this, innerView, 141, LeaveCreateViewModel.class,
                (viewModel -> this.viewModel = viewModel)
        );

        // Makes the fragment the binding's lifecycle owner, so LiveData bound in the layout can
        // update the views while the fragment is active.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onImagesSelected(ArrayList<String> paths) {
        super.onImagesSelected(paths);
        // Depends on the binder callback in onCreateContentView having already set viewModel.
        viewModel.addPictures(paths);
    }
}
