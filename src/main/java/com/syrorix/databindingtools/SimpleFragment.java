/*
 * Hosts any data-binding layout with any view model, with no fragment class of its own. start or
 * putArguments write the layout id, variable id and model class name into the arguments;
 * onCreateView reads them back, inflates the layout, gets the model from the fragment's
 * ViewModelProvider by class and sets it on the variable. A model that is a ViewModelObservable is
 * given the fragment and its view lifecycle, and one that implements Callback receives the binding
 * and decides the options menu.
 */
package com.syrorix.databindingtools;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.syrorix.commontools.ui.PlaceholderActivity;

/**
 * Fragment that shows one data-binding layout with one view model, both named in its
 * arguments. A model that implements {@link Callback} gets the binding and can give the fragment
 * an options menu.
 */
public class SimpleFragment extends Fragment {
    public static final String ARG_LAYOUT_ID = "simple_layout_id";
    public static final String ARG_VARIABLE_ID = "simple_variable_id";
    public static final String ARG_MODEL_CLASS = "simple_model_class";

    /**
     * Kept for the menu callbacks, which run after onCreateView.
     */
    private ViewModel model;

    /** Opens the layout and its model in a {@link PlaceholderActivity} titled title. */
    public static void start(Context context, String title, int layoutId, int variableId,
                             Class<? extends ViewModel> modelClass, @Nullable Bundle args) {
        // A null args becomes a new Bundle, so callers without extras can pass null.
        Bundle bundle = putArguments(args != null ? args : new Bundle(), layoutId, variableId, modelClass);
        PlaceholderActivity.start(context, title, SimpleFragment.class, bundle);
    }

    /** Writes the layout, the BR variable and the model class into args, for a host to pass on. */
    public static Bundle putArguments(Bundle args, int layoutId, int variableId, Class<? extends ViewModel> modelClass) {
        args.putInt(ARG_LAYOUT_ID, layoutId);
        args.putInt(ARG_VARIABLE_ID, variableId);
        // The class is stored by name and loaded back with Class.forName in onCreateView.
        args.putString(ARG_MODEL_CLASS, modelClass.getName());
        return args;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, args.getInt(ARG_LAYOUT_ID), container, false);
        // The provider scopes the model to this fragment, so it survives configuration changes and
        // a recreated view gets the same instance.
        model = ViewModelProviders.of(this).get(modelClass(args.getString(ARG_MODEL_CLASS)));
        if (model instanceof ViewModelObservable) {
            ((ViewModelObservable) model).attachFragment(this);
            ((ViewModelObservable) model).setLifecycleOwner(getViewLifecycleOwner());
        }
        // The view lifecycle rather than the fragment's, so LiveData observers stop when the view
        // is destroyed while the fragment remains.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setVariable(args.getInt(ARG_VARIABLE_ID), model);
        if (model instanceof Callback) {
            Callback callback = (Callback) model;
            // A menu is requested only when the model names a menu resource.
            setHasOptionsMenu(callback.getMenuResId() != 0);
            // Called after the variable is set, so the model receives a binding that already holds
            // it.
            callback.onBindingReady(args, binding);
        }
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        if (model instanceof Callback && ((Callback) model).getMenuResId() != 0) {
            inflater.inflate(((Callback) model).getMenuResId(), menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (model instanceof Callback) {
            ((Callback) model).onMenuItemSelected(item);
            // Every item counts as handled once the model is a Callback, whatever the model does
            // with it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends ViewModel> modelClass(String name) {
        try {
            // A name that matches no class ends the view's creation with an
            // IllegalArgumentException that names it.
            return (Class<? extends ViewModel>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("No view model class " + name, e);
        }
    }

    /** Implemented by a hosted view model that wants the binding or an options menu. */
    public interface Callback {
        /** The layout is bound; arguments are the fragment's arguments. */
        void onBindingReady(Bundle arguments, ViewDataBinding binding);

        /** The menu resource of the options menu, or 0 for none. */
        int getMenuResId();

        /**
         * Called for every selected menu item; the fragment reports each one as handled.
         */
        void onMenuItemSelected(MenuItem item);
    }
}
