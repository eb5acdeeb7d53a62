/*
 * Packs a title, a fragment class name and an optional Bundle into an Intent for this activity.
 * onCreate unpacks them to apply an optional theme, set the title, install the toolbar and add the
 * fragment to the container. The start methods differ only in how the activity is launched: for a
 * result, plainly, or with a fade. The fragment's arguments Bundle also carries the theme
 * resource, so one Bundle serves both the fragment and this activity.
 */
package com.syrorix.commontools.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.syrorix.databindingtools.R;

/**
 * Generic screen that hosts one Fragment below a toolbar. The fragment class, its arguments and
 * the title come in the intent; an "extra_theme" style in the arguments is laid over the theme.
 */
public class PlaceholderActivity extends BaseToolbarActivity {
    public static final String EXTRA_TITLE = "placeholder_title";
    public static final String EXTRA_FRAGMENT = "placeholder_fragment";
    public static final String EXTRA_ARGUMENTS = "placeholder_arguments";
    public static final String EXTRA_THEME = "extra_theme";
    /** The request code of {@link #start(Context, String, Class, Bundle)}. */
    public static final int REQUEST_CODE = 1000;

    public static void start(Context context, String title, Class<? extends Fragment> fragmentClass) {
        start(context, title, fragmentClass, null);
    }

    /**
     * Opens the fragment (with arguments, or none); from an activity it is opened for a result (request code
     * REQUEST_CODE), so the opener hears RESULT_OK of a screen that changed something.
     */
    public static void start(Context context, String title, Class<? extends Fragment> fragmentClass, @Nullable Bundle args) {
        start(context, title, fragmentClass, args, REQUEST_CODE);
    }

    /**
     * Opens the fragment; when requestCode is not negative and the context is an activity, the
     * result comes back to that activity's onActivityResult.
     */
    public static void start(Context context, String title, Class<? extends Fragment> fragmentClass, @Nullable Bundle args, int requestCode) {
        if (context == null) {
            return;
        }
        Intent intent = createIntent(context, title, fragmentClass, args);
        // A negative code or a non-activity context launches without expecting a result.
        if (context instanceof Activity && requestCode >= 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /** Opens the fragment with a fade in place of the slide of the window animation. */
    public static void startWithFade(Context context, String title, Class<? extends Fragment> fragmentClass, @Nullable Bundle args) {
        if (context == null) {
            return;
        }
        Intent intent = createIntent(context, title, fragmentClass, args);
        // The custom animation bundle replaces the window's enter and exit transitions for this
        // launch only.
        Bundle options = ActivityOptionsCompat.makeCustomAnimation(context, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
        context.startActivity(intent, options);
    }

    public static Intent createIntent(Context context, String title, Class<? extends Fragment> fragmentClass, @Nullable Bundle args) {
        Intent intent = new Intent(context, PlaceholderActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        // The class is sent by name, so onCreate must be able to create it through the fragment
        // factory; the default factory needs a public no-argument constructor.
        intent.putExtra(EXTRA_FRAGMENT, fragmentClass.getName());
        if (args != null) {
            intent.putExtra(EXTRA_ARGUMENTS, args);
        }
        if (!(context instanceof Activity)) {
            // Starting from a non-activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle args = getIntent().getBundleExtra(EXTRA_ARGUMENTS);
        int theme = args != null ? args.getInt(EXTRA_THEME, 0) : 0;
        // A zero resource id means no theme was given.
        if (theme != 0) {
            // Applied before super.onCreate so the style is in place when AppCompat and the views
            // read the theme.
            getTheme().applyStyle(theme, true);
        }
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // The title is set before the toolbar exists; installToolbar then copies getTitle() into
        // the action bar.
        if (title != null) {
            setTitle(title);
        }
        installToolbar(true);
        FragmentManager manager = getSupportFragmentManager();
        // After a restore, the fragment manager re-adds the old fragment itself, so creating one
        // here would add a second.
        if (savedInstanceState == null) {
            String fragmentClass = getIntent().getStringExtra(EXTRA_FRAGMENT);
            Fragment fragment = manager.getFragmentFactory().instantiate(getClassLoader(), fragmentClass);
            // Arguments may be null when none were passed.
            fragment.setArguments(args);
            manager.beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    /** The hosted fragment, once it is added. */
    @Nullable
    public Fragment getFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Results of requests that the hosted screen's models started from this activity are passed
     * on to the fragment (the fragment's own requests reach it directly).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
