/*
 * Sets a fixed frame layout as the window content, hooks up its toolbar and returns a container
 * into which screen layouts are inflated with data binding. setContent and bindViewModel both go
 * through installToolbar, which must run before the container or the toolbar view is used.
 * bindViewModel then gets the model from ViewModelProviders for this activity, so the same
 * instance comes back after a configuration change. The setTitle and home-button overrides keep
 * the action bar title in step and make the up arrow act as back.
 */
package com.syrorix.commontools.ui;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.databindingtools.R;

import unnamed.OnModelReadyListener;

/**
 * Activity with a toolbar above its content. When the window theme has no action bar, the
 * toolbar of layout activity_toolbar_base becomes the action bar; otherwise the theme's own
 * action bar is used and the layout's toolbar is hidden.
 */
public class BaseToolbarActivity extends AppCompatActivity {
    /**
     * Null until installToolbar has run; hideToolbarElevation checks for that.
     */
    private View appBar;
    private ViewGroup container;

    /**
     * Shows the layout below the toolbar. The back arrow is shown when showBack is set.
     * Returns the layout's binding, or null when the layout has no data binding.
     */
    @Nullable
    public <T extends ViewDataBinding> T setContent(int layoutId, boolean showBack) {
        ViewGroup content = installToolbar(showBack);
        // A layout without a binding is inflated into content all the same, and null comes back.
        T binding = DataBindingUtil.inflate(LayoutInflater.from(this), layoutId, content, true);
        if (binding != null) {
            // Lets LiveData in the layout's expressions update while the activity is active.
            binding.setLifecycleOwner(this);
        }
        return binding;
    }

    /**
     * Sets the toolbar frame as the window content and returns its empty content container
     * (id container).
     */
    protected ViewGroup installToolbar(boolean showBack) {
        // Each call replaces the whole window content, and the fields then point at the new views.
        super.setContentView(R.layout.activity_toolbar_base);
        appBar = findViewById(R.id.app_bar);
        container = findViewById(R.id.container);
        // When the theme already has an action bar, the layout's app bar is hidden rather than
        // setting its toolbar as a second action bar.
        if (getSupportActionBar() == null) {
            Toolbar toolbar = findViewById(R.id.toolbar_base);
            setSupportActionBar(toolbar);
        } else {
            appBar.setVisibility(View.GONE);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showBack);
            // Copies the activity title, which may have been set before the action bar existed.
            actionBar.setTitle(getTitle());
        }
        return container;
    }

    /**
     * Shows the layout with the toolbar, creates the view model of the given class and binds it to
     * the variable variableId. The listener gets the model once it is bound.
     */
    @Nullable
    public <T extends ViewDataBinding, VM extends ViewModel> T bindViewModel(int layoutId, int variableId, boolean showBack,
                                                                            Class<VM> modelClass, @Nullable OnModelReadyListener<VM> listener) {
        T binding = setContent(layoutId, showBack);
        VM model = ViewModelProviders.of(this).get(modelClass);
        // Models of that type get this activity before the binding sees them.
        if (model instanceof ViewModelObservable) {
            ((ViewModelObservable) model).attachActivity(this);
        }
        if (binding != null) {
            binding.setVariable(variableId, model);
            // Binds at once rather than on the next frame, so the views show the model before the
            // listener runs.
            binding.executePendingBindings();
        }
        if (listener != null) {
            listener.onModelReady(model);
        }
        return binding;
    }

    /** The content container below the toolbar, once setContent has run. */
    @Nullable
    public ViewGroup getContentContainer() {
        return container;
    }

    /** Removes the shadow below the toolbar, for screens whose content continues its colour. */
    public void hideToolbarElevation() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0f);
        }
        if (appBar != null) {
            appBar.setElevation(0f);
            // Without this, the app bar's state-list animator would put its elevation back.
            appBar.setStateListAnimator(null);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves the same as the system back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
