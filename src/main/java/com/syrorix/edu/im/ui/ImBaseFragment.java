/*
 * Base for fragments that build their view in onCreateContentView, which onCreateView calls with
 * the same arguments. bindViewModel forwards its arguments to FragmentBinder.bind and returns that
 * binding. onRefresh does nothing unless a subclass overrides it. getApplication reaches the
 * application through the host activity.
 */
package com.syrorix.edu.im.ui;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import unnamed.FragmentBinder;
import unnamed.OnModelReadyListener;

/**
 * Base fragment of the IM screens. Subclasses build their view in {@link #onCreateContentView};
 * {@link #bindViewModel} binds a layout to a view model.
 */
public abstract class ImBaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subclasses never see onCreateView; whatever they return, null included, becomes the
        // fragment's view.
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    /** Builds the fragment's view. */
    public abstract View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /** Inflates a data-binding layout and binds a view model of modelClass to variableId. */
    public <T extends ViewDataBinding, VM extends ViewModel> T bindViewModel(LayoutInflater inflater, int layoutId, @Nullable ViewGroup container,
                                                                            int variableId, Class<VM> modelClass, @Nullable OnModelReadyListener<VM> listener) {
        return FragmentBinder.bind(this, inflater, layoutId, container, variableId, modelClass, listener);
    }

    /** Asks the fragment to reload its content. */
    public void onRefresh() {
    }

    public Application getApplication() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so call
        // this only while the fragment is attached.
        return requireActivity().getApplication();
    }
}
