/*
 * A base activity whose content can be swiped away and whose Rx subscriptions end with it. The
 * swipe layout is created in onCreate but moved into the window only in onPostCreate, after the
 * subclass has set its content view. Subscriptions handed to markDisposable are cleared in
 * onDestroy.
 */
package com.syrorix.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the parent module's screens: the content can be swiped away from the left edge, the
 * screen's subscriptions are disposed with it, and TAG names this screen instance for the events
 * its children post back to it.
 */
public class SwipeBackActivity extends AppCompatActivity {
    /**
     * The class's simple name plus the instance's identity hash in hex, for example
     * "MainParentActivity@1b2c3d4". This keeps two open instances of the same screen apart.
     */
    public final String TAG = getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this));
    private final CompositeDisposable disposables = new CompositeDisposable();
    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until this runs, the swipe layout is null, so setSwipeBackEnable and getSwipeBackLayout
        // must not be called before super.onCreate.
        swipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This waits until onPostCreate because the layout moves the window's existing content,
        // which only exists once the subclass's onCreate has set it.
        swipeBackLayout.attachToActivity(this);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        // Turning the gesture off leaves touches to the content as usual.
        swipeBackLayout.setEnableGesture(enable);
    }

    /** Reads the screen's arguments and starts its loading; subclasses add theirs. */
    public void initData() {
    }

    /** Finds and sets up the screen's views. */
    public void initView() {
    }

    /** The subscription is disposed when the screen is destroyed. */
    public void markDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes every subscription that was added.
        disposables.clear();
        super.onDestroy();
    }
}
