/*
 * Wraps the runtime permission flow in RxJava. request checks the permissions when subscribed, and
 * if any is missing it attaches or reuses a retained headless fragment found by tag. That fragment
 * calls requestPermissions and answers through a PublishSubject. The fragment's pending subject is
 * the state shared between the request and the result callback.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for runtime permissions as an Observable: request emits true once every permission is
 * granted (at once when they already are), false when any is refused, then completes. The asking
 * is done by a headless fragment of the activity.
 */
public class RxPermissions {
    private static final String FRAGMENT_TAG = "unnamed.RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        // defer runs the check at each subscription, not when request is called. An empty
        // permissions array counts as granted.
        return Observable.defer(() -> {
            boolean granted = true;
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                return Observable.just(true);
            }
            return requesterFragment().request(permissions);
        }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private RequesterFragment requesterFragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RequesterFragment fragment = (RequesterFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequesterFragment();
            // commitNow attaches the fragment before requestPermissions is called on it.
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        return fragment;
    }

    /** Makes the system request and hands its answer to the waiting subject. */
    public static class RequesterFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private PublishSubject<Boolean> pending;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retained across configuration changes, so pending still gets the answer after a
            // rotation.
            setRetainInstance(true);
        }

        Observable<Boolean> request(String[] permissions) {
            pending = PublishSubject.create();
            requestPermissions(permissions, REQUEST_CODE);
            return pending;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            // An interrupted request can come back with empty arrays, and the length check turns
            // that into false. For two permissions answered GRANTED and DENIED, the result is
            // false.
            boolean granted = grantResults.length == permissions.length;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            PublishSubject<Boolean> subject = pending;
            // Cleared before emitting, so a new request started from onNext keeps its own subject.
            pending = null;
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
