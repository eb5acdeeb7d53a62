/*
 * Holds a view model's data-binding callbacks and, through weak references, the activity, fragment
 * and lifecycle owner that show it, and passes these down a tree of child models. LiveData
 * registered through observe or bindLiveData becomes a link that observes forever until an owner
 * is known, then moves onto each owner that setLifecycleOwner brings, turning changes into
 * property notifications. Children and links may be added before or after the screen is attached:
 * new ones copy the current screen and owner, and later changes are pushed down to them. onCleared
 * removes every link and clears every child in turn.
 */
package com.syrorix.databindingtools;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.App;
import unnamed.DialogHelper;

/**
 * Root view model of the data-binding tools: an AndroidViewModel that is also a data-binding
 * {@link Observable}. It knows the screen that shows it (activity, fragment, lifecycle owner),
 * turns LiveData changes into property notifications, and passes its screen on to child models.
 */
public class ViewModelObservable extends AndroidViewModel implements Observable {
    /**
     * Created by the first added callback, so remove and notify do nothing while no view has
     * subscribed; the lock guards only this creation.
     */
    private transient PropertyChangeRegistry callbacks;
    /**
     * Weak, so a model that outlives its screen does not keep the activity alive; once the
     * activity is collected, the getters see null.
     */
    private WeakReference<Activity> activityRef;
    private WeakReference<Fragment> fragmentRef;
    private WeakReference<LifecycleOwner> ownerRef;
    /**
     * Models that receive this model's activity and fragment and are cleared with it; addChild
     * keeps the entries unique.
     */
    private final List<ViewModelObservable> children = new ArrayList<>();
    /**
     * Children added with followOwner false; they stay in children, but setLifecycleOwner skips
     * them.
     */
    private final List<ViewModelObservable> ownerless = new ArrayList<>();
    /**
     * Every LiveData registration, kept so that setLifecycleOwner can move it to a new owner and
     * onCleared can remove it.
     */
    private final List<LiveDataLink> links = new ArrayList<>();

    /**
     * A null application (item models built outside a provider) falls back to the running one.
     */
    public ViewModelObservable(@Nullable Application application) {
        super(application != null ? application : App.INSTANCE.getApplication());
    }

    @Override
    public void addOnPropertyChangedCallback(@NonNull OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (callbacks == null) {
                callbacks = new PropertyChangeRegistry();
            }
        }
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(@NonNull OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (callbacks == null) {
                return;
            }
        }
        callbacks.remove(callback);
    }

    /** Every bound property is read again. */
    public void notifyChange() {
        notifyPropertyChanged(0);
    }

    /** Only the property with this BR id is read again (0 means all). */
    public void notifyPropertyChanged(int fieldId) {
        synchronized (this) {
            if (callbacks == null) {
                return;
            }
        }
        callbacks.notifyCallbacks(this, fieldId, null);
    }

    /** Ties the model to the activity that shows it; the activity also becomes its lifecycle owner. */
    public void attachActivity(Activity activity) {
        setActivity(activity);
        // The owner is replaced only when there is none or the old one is destroyed. A live owner
        // set earlier, such as a fragment's view, is kept, while a recreated activity replaces the
        // destroyed one.
        if (activity instanceof LifecycleOwner && (getLifecycleOwner() == null
                || getLifecycleOwner().getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED)) {
            setLifecycleOwner((LifecycleOwner) activity);
        }
    }

    private void setActivity(Activity activity) {
        // Children get the same activity, and null clears it down the whole tree.
        activityRef = activity == null ? null : new WeakReference<>(activity);
        for (ViewModelObservable child : children) {
            child.setActivity(activity);
        }
    }

    /**
     * Ties the model to the fragment that shows it, and to the fragment's activity. The lifecycle
     * owner (the fragment's view) is set apart, by {@link #setLifecycleOwner}.
     */
    public void attachFragment(Fragment fragment) {
        fragmentRef = fragment == null ? null : new WeakReference<>(fragment);
        for (ViewModelObservable child : children) {
            child.attachFragment(fragment);
        }
        // A fragment not yet attached has no activity, so the old activity reference is kept;
        // getActivity asks the fragment again later.
        if (fragment != null && fragment.getActivity() != null) {
            activityRef = new WeakReference<>(fragment.getActivity());
        }
    }

    /** The activity that shows this model, or null before one is attached. */
    @Nullable
    public Activity getActivity() {
        // The direct reference wins; when it is unset or collected, the attached fragment's
        // activity is used.
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity == null) {
            Fragment fragment = getFragment();
            if (fragment != null) {
                activity = fragment.getActivity();
            }
        }
        return activity;
    }

    /** The activity when there is one, else the application. */
    @NonNull
    public Context getContext() {
        Activity activity = getActivity();
        return activity != null ? activity : getApplication();
    }

    @Nullable
    public Fragment getFragment() {
        return fragmentRef == null ? null : fragmentRef.get();
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return ownerRef == null ? null : ownerRef.get();
    }

    /**
     * Sets the lifecycle that the LiveData links follow; links made earlier move onto it.
     * Subclasses that observe their own LiveData override this and call super.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        ownerRef = owner == null ? null : new WeakReference<>(owner);
        // An activity that owns the model's lifecycle is also the screen that shows it.
        if (owner instanceof Activity && getActivity() == null) {
            setActivity((Activity) owner);
        }
        // Each link drops its current registration and registers again, on the owner or forever
        // when owner is null, so no link is left observed twice.
        for (LiveDataLink link : links) {
            link.observe(owner);
        }
        for (ViewModelObservable child : children) {
            // Children added with followOwner false keep whatever owner they already have.
            if (!ownerless.contains(child)) {
                child.setLifecycleOwner(owner);
            }
        }
    }

    /**
     * Each change of the LiveData notifies the given BR ids (all properties when none is given).
     */
    public void bindLiveData(LiveData<?> liveData, int... fieldIds) {
        observe(liveData, value -> {
            // fieldIds is empty when no ids are passed and null only when null is passed
            // explicitly; both cases notify every property. For example, bindLiveData(data, a, b)
            // sends two notifications on each change, first a and then b.
            if (fieldIds == null || fieldIds.length == 0) {
                notifyChange();
                return;
            }
            for (int id : fieldIds) {
                notifyPropertyChanged(id);
            }
        });
    }

    /**
     * Observes liveData for as long as this model lives: with the lifecycle owner once there is
     * one, until then forever. The observer is removed in onCleared.
     */
    protected <T> void observe(LiveData<T> liveData, Observer<? super T> observer) {
        LiveDataLink link = new LiveDataLink(liveData, observer);
        // Stored before it observes, so that a later setLifecycleOwner or onCleared also reaches
        // it.
        links.add(link);
        // With no owner yet, this observes forever until setLifecycleOwner moves it onto an owner.
        link.observe(getLifecycleOwner());
    }

    /** Child models share this model's screen and lifecycle owner, and are cleared with it. */
    public void addChild(ViewModelObservable... models) {
        for (ViewModelObservable child : models) {
            // The two-argument form skips null and repeated models.
            addChild(child, true);
        }
    }

    /**
     * A child model that shares this model's screen and is cleared with it; followOwner also
     * gives it this model's lifecycle owner (else its LiveData links last until it is cleared).
     */
    protected void addChild(ViewModelObservable child, boolean followOwner) {
        if (child == null || children.contains(child)) {
            return;
        }
        children.add(child);
        if (!followOwner) {
            ownerless.add(child);
        }
        Activity activity = getActivity();
        // The fragment is passed on in preference to the activity, because attachFragment also
        // gives the child the fragment's activity.
        if (getFragment() != null) {
            child.attachFragment(getFragment());
        } else if (activity != null) {
            child.setActivity(activity);
        }
        // With no owner yet, the child gets one later, when setLifecycleOwner runs on this model.
        if (followOwner && getLifecycleOwner() != null) {
            child.setLifecycleOwner(getLifecycleOwner());
        }
    }

    /** A short result tip (icon and text) over the context's window. */
    public void showResultTip(Context context, int iconRes, int textRes) {
        // Nothing shows for a null context or an activity that is finishing; other contexts, such
        // as the application, are used as given.
        if (context != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
            DialogHelper.showTip(context, iconRes, context.getString(textRes), null);
        }
    }

    /** A short result tip, after which the activity finishes. */
    public void showFinishTip(Activity activity, int iconRes, int textRes) {
        if (activity != null && !activity.isFinishing()) {
            // The lambda handed to DialogHelper finishes the activity, so with a null or finishing
            // activity neither the tip nor the finish happens.
            DialogHelper.showTip(activity, iconRes, activity.getString(textRes), dialog -> activity.finish());
        }
    }

    /** A tip with text that stays delay milliseconds; then after runs (also when the tip can't show). */
    public void showDelayedToast(Context context, int iconRes, String text, Runnable after, long delay) {
        if (context != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
            DialogHelper.showTip(context, iconRes, text, null);
        }
        // Posted on the main looper whether or not the tip was shown, so after runs on the main
        // thread delay milliseconds from now. delay only times this runnable and is not handed to
        // DialogHelper.
        new Handler(Looper.getMainLooper()).postDelayed(after, delay);
    }

    /** The layout and BR variable that show this model, for hosts that inflate it; none by default. */
    @Nullable
    public BindingInfo getBindingInfo() {
        // Subclasses that a host can inflate override this with their layout and variable.
        return null;
    }

    @Override
    protected void onCleared() {
        // Links are removed first, so no forever observer stays registered on a LiveData after the
        // model is gone.
        for (LiveDataLink link : links) {
            link.remove();
        }
        links.clear();
        for (ViewModelObservable child : children) {
            // Each child runs its own onCleared here, which removes its links and clears its own
            // children in turn.
            child.onCleared();
        }
        children.clear();
        // With the lists emptied, a second call finds nothing left to remove.
        ownerless.clear();
        super.onCleared();
    }

    /** A layout id and the BR id of the variable that takes the model. */
    public static class BindingInfo {
        public final int layoutId;
        public final int variableId;

        public BindingInfo(int layoutId, int variableId) {
            this.layoutId = layoutId;
            this.variableId = variableId;
        }
    }

    /** One LiveData observed for this model: lifecycle-bound when an owner is known, else forever. */
    private static final class LiveDataLink implements Observer<Object> {
        /**
         * May be null, in which case observe and remove do nothing.
         */
        final LiveData<Object> liveData;
        final Observer<Object> target;

        /**
         * The casts only widen the types: each value passes unchanged to a target that observe
         * declared for the LiveData's own element type.
         */
        @SuppressWarnings("unchecked")
        LiveDataLink(LiveData<?> liveData, Observer<?> target) {
            this.liveData = (LiveData<Object>) liveData;
            this.target = (Observer<Object>) target;
        }

        void observe(LifecycleOwner owner) {
            if (liveData == null) {
                return;
            }
            // LiveData rejects one observer registered with two different owners, and an earlier
            // forever registration would otherwise stay, so the old registration is removed first.
            remove();
            if (owner != null) {
                liveData.observe(owner, this);
            } else {
                liveData.observeForever(this);
            }
        }

        void remove() {
            if (liveData != null) {
                liveData.removeObserver(this);
            }
        }

        /**
         * LiveData holds the link, not the target, so remove can find the same instance again.
         */
        @Override
        public void onChanged(Object value) {
            target.onChanged(value);
        }
    }
}
