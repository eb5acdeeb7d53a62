/*
 * A base activity that adjusts its content around the system bars and asks for the storage
 * permission, both in onCreate. It also turns photo-picker results into a call to onPhotoPicked.
 * Subclasses change the behaviour by overriding the two isAutoFit methods, requestPermissions and
 * onPhotoPicked. Because these run from the base onCreate, an override cannot rely on anything the
 * subclass sets up later in its own onCreate.
 */
package cn.com.syrorix.edu.parent.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrorix.commontools.ui.BaseToolbarActivity;

import java.util.ArrayList;

import unnamed.StringUtil;

/**
 * Base of the parent app's own activities (account, children, settings). It asks for the
 * storage permission the picture features need, keeps the content clear of the system bars the
 * screen wants to fit, and hands picked photos to {@link #onPhotoPicked}.
 */
public class BaseActivity extends BaseToolbarActivity {
    /**
     * The request code that marks this screen's permission request when the result comes back.
     */
    private static final int REQUEST_PERMISSIONS = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two fit flags are read once, here, so changing what the overrides return later has
        // no effect on this activity.
        fitSystemBars();
        requestPermissions();
    }

    /** Shows a data-binding layout as the whole window, with no toolbar, and returns its binding. */
    @Nullable
    public <T extends ViewDataBinding> T setContentWithoutToolbar(int layoutId) {
        T binding = DataBindingUtil.setContentView(this, layoutId);
        if (binding != null) {
            // With a lifecycle owner set, LiveData used in the layout updates the views and stops
            // when the activity is destroyed.
            binding.setLifecycleOwner(this);
        }
        return binding;
    }

    /** Asks for the storage permission once on start; screens that ask for more override this. */
    public void requestPermissions() {
        // The request is made only while the permission is missing, so an activity that already
        // has it starts without a prompt.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
        }
    }

    /** Whether the content keeps clear of the status bar; false lets it draw below the bar. */
    public boolean isAutoFitSystemStatusBar() {
        return true;
    }

    /** Whether the content keeps clear of the navigation bar; false lets it draw below the bar. */
    public boolean isAutoFitSystemNavigationBar() {
        return true;
    }

    /** Gets the photos chosen in a picker that {@link StringUtil#pickImages} opened. */
    public void onPhotoPicked(ArrayList<String> photos) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result means this activity result is not a photo pick, and then onPhotoPicked is
        // not called.
        ArrayList<String> photos = StringUtil.parsePickedImages(requestCode, resultCode, data);
        if (photos != null) {
            onPhotoPicked(photos);
        }
    }

    private void fitSystemBars() {
        final boolean top = isAutoFitSystemStatusBar();
        final boolean bottom = isAutoFitSystemNavigationBar();
        // When both bars are fitted, the window's default handling already keeps the content
        // clear, so no listener is installed.
        if (top && bottom) {
            return;
        }
        // The window lets the content draw behind both bars, and the listener below pads the
        // content back in only on the sides that should stay clear.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        View content = findViewById(android.R.id.content);
        ViewCompat.setOnApplyWindowInsetsListener(content, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // For example, with top true and bottom false, the padding becomes (left, status-bar
            // height, right, 0), so the content reaches down under the navigation bar.
            v.setPadding(bars.left, top ? bars.top : 0, bars.right, bottom ? bars.bottom : 0);
            // The insets are returned unconsumed, so child views still receive them.
            return insets;
        });
    }
}
