/*
 * Connects a fragment's data-binding layout to a ViewModel in one call. The inflating overload
 * passes the new view to the second overload. That overload binds the view and fetches the
 * fragment-scoped model. It gives a ViewModelObservable its fragment and view lifecycle, then sets
 * the binding's lifecycle owner and variable before calling the listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.syrorix.databindingtools.ViewModelObservable;

/**
 * Binds a fragment's layout to a view model: the model comes from the fragment's ViewModel
 * store, learns its fragment and lifecycle, and is set on the binding variable.
 */
public final class FragmentBinder {

    private FragmentBinder() {
    }

    /** Inflates the layout, then binds it as {@link #bind(Fragment, View, int, Class, OnModelReadyListener)}. */
    public static <T extends ViewDataBinding, VM extends ViewModel> T bind(Fragment fragment, LayoutInflater inflater, int layoutId,
                                                                          @Nullable ViewGroup container, int variableId, Class<VM> modelClass,
                                                                          @Nullable OnModelReadyListener<VM> listener) {
        return bind(fragment, inflater.inflate(layoutId, container, false), variableId, modelClass, listener);
    }

    /**
     * Binds an inflated data-binding layout. The listener gets the model after it is bound and
     * before the binding is returned.
     */
    public static <T extends ViewDataBinding, VM extends ViewModel> T bind(Fragment fragment, View root, int variableId,
                                                                          Class<VM> modelClass, @Nullable OnModelReadyListener<VM> listener) {
        // DataBindingUtil.bind returns null for a layout with no data binding, which becomes an
        // exception naming the fragment.
        T binding = DataBindingUtil.bind(root);
        if (binding == null) {
            throw new IllegalArgumentException("The layout of " + fragment.getClass().getName() + " has no data binding");
        }
        // The model comes from the fragment's own store, so the same instance survives
        // configuration changes and is not shared with other fragments.
        VM model = ViewModelProviders.of(fragment).get(modelClass);
        if (model instanceof ViewModelObservable) {
            ViewModelObservable observable = (ViewModelObservable) model;
            observable.attachFragment(fragment);
            // Uses the view's lifecycle rather than the fragment's, so observers stop when the
            // view is destroyed even while the fragment lives on.
            observable.setLifecycleOwner(fragment.getViewLifecycleOwner());
        }
        // Without a lifecycle owner, LiveData used in the layout's expressions would not update
        // the views.
        binding.setLifecycleOwner(fragment.getViewLifecycleOwner());
        binding.setVariable(variableId, model);
        // Runs after setVariable, so the listener can rely on the binding already holding the
        // model.
        if (listener != null) {
            listener.onModelReady(model);
        }
        return binding;
    }
}
