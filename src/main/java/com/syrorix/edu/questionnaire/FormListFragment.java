/*
 * Inflates the shared swipe-refresh list layout and has FragmentBinder attach a FormListViewModel,
 * passing no ready listener because this fragment never touches the model itself.
 */
package com.syrorix.edu.questionnaire;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.commontools.ui.IFragment;

import unnamed.FragmentBinder;
import unnamed.ConstantTable;

/**
 * Binds FormListViewModel into the generic swipe-refresh list layout under
 * ConstantTable.viewModel, the variable that layout takes.
 */
public class FormListFragment extends IFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_list_live_binding_swipe_smart, container, false);
        FragmentBinder.bind(this, v, ConstantTable.viewModel, FormListViewModel.class, null);
        return v;
    }
}
