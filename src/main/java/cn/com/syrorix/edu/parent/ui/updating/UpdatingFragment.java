/*
 * Hosts UpdatingViewModel. It inflates its content layout and hands the view to FragmentBinder
 * along with the view model class, then returns the binding's root as the fragment's content.
 */
package cn.com.syrorix.edu.parent.ui.updating;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.parent.ui.BaseFragment;
import cn.com.syrorix.edu.parent.ui.updating.viewmodel.UpdatingViewModel;

import unnamed.FragmentBinder;

public class UpdatingFragment extends BaseFragment {

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentBinder.bind(
                this, inflater.inflate(2131558646, container, false),
                162, UpdatingViewModel.class, null).getRoot();
    }
}
