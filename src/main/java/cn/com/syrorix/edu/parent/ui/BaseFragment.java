/*
 * A base fragment that registers for app notifications and keeps badge views in step with the
 * unread counts. The listener lives from onCreate to onDestroy, while the badge map only holds
 * views from bindNotifyBadge until onDestroyView. Every notification, every resume and every new
 * binding re-checks each badge against CountRepository. Photo-picker results are turned into
 * onImagesSelected calls in the same way as in the activity base.
 */
package cn.com.syrorix.edu.parent.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import cn.com.syrorix.edu.repository2.NotifyType;
import unnamed.CountRepository;
import unnamed.DialogHelper;
import unnamed.FragmentBinder;
import unnamed.NotificationController;
import unnamed.OnModelReadyListener;
import unnamed.PushMessageSource;
import unnamed.StringUtil;

/**
 * Base of the parent app's fragments. Subclasses build their view in
 * {@link #onCreateContentView}; the base binds view models, hears of each notification
 * ({@link #onNotify}) and keeps unread badges current, and hands
 * pictures picked for the screen to {@link #onImagesSelected}.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Maps each badge view to the notification type whose unread count decides whether it is
     * shown. Binding the same view again replaces its type.
     */
    private final Map<View, NotifyType> badges = new HashMap<>();
    /**
     * One listener object is kept in a field so that the instance removed in onDestroy is the same
     * one added in onCreate. A fresh method reference would be a different object.
     */
    private final NotificationController.NotifyListener notifyListener = this::onNotify;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is registered for the whole fragment, not just its view. A notification can
        // therefore arrive while there is no view, and then the badge map is empty.
        NotificationController.INSTANCE.addNotifyListener(notifyListener);
    }

    @Override
    public void onDestroy() {
        NotificationController.INSTANCE.removeNotifyListener(notifyListener);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subclasses build their view only through onCreateContentView; this method just forwards
        // to it.
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    /** Builds the fragment's view. */
    public abstract View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /** Inflates a data-binding layout and binds a view model of modelClass to variableId. */
    public <T extends ViewDataBinding, VM extends ViewModel> T inflateBinding(LayoutInflater inflater, int layoutId, @Nullable ViewGroup container,
                                                                             int variableId, Class<VM> modelClass, @Nullable OnModelReadyListener<VM> listener) {
        // variableId is the layout variable that receives the view model; listener may be null.
        return FragmentBinder.bind(this, inflater, layoutId, container, variableId, modelClass, listener);
    }

    /** The activity this fragment is shown in. */
    public Activity getHostActivity() {
        return getActivity();
    }

    /** Shows a short result notice (icon and text) over the activity. */
    public void showResultNotice(Activity activity, int iconRes, int textRes) {
        // If the activity is null or already finishing, no notice is shown.
        if (activity != null && !activity.isFinishing()) {
            DialogHelper.showTip(activity, iconRes, activity.getString(textRes), null);
        }
    }

    /** The badge view is shown while there are unread notifications of the type. */
    public void bindNotifyBadge(View badge, NotifyType type) {
        // The badge is set to its current state straight away rather than waiting for the next
        // notification.
        badges.put(badge, type);
        refreshBadges();
    }

    /** Asks the fragment to reload its content. */
    public void onRefresh() {
    }

    /** A notification of the type arrived (loggedOut when it ends the session); badges follow it. */
    public void onNotify(NotifyType type, boolean loggedOut, PushMessageSource source) {
        // A subclass that overrides this should call super, or its badges stop following
        // notifications.
        refreshBadges();
    }

    /** Gets the pictures picked by a picker opened for this screen. */
    public void onImagesSelected(ArrayList<String> paths) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume catches counts that changed while the fragment was in the
        // background.
        refreshBadges();
    }

    @Override
    public void onDestroyView() {
        // Badge views belong to the view being destroyed. Dropping them keeps later refreshes from
        // touching views no longer on screen.
        badges.clear();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = StringUtil.parsePickedImages(requestCode, resultCode, data);
        if (paths != null) {
            onImagesSelected(paths);
        }
    }

    private void refreshBadges() {
        for (Map.Entry<View, NotifyType> entry : badges.entrySet()) {
            // A type with no count hides its badge as GONE, so it takes no space in the layout.
            entry.getKey().setVisibility(CountRepository.INSTANCE.hasCount(entry.getValue()) ? View.VISIBLE : View.GONE);
        }
    }
}
