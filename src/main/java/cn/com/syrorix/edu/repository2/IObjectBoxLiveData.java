package cn.com.syrorix.edu.repository2;

import androidx.lifecycle.LiveData;

import io.objectbox.query.Query;

import java.util.List;

import unnamed.DataObserver;
import unnamed.LiveQuery;
import unnamed.Subscription;

public class IObjectBoxLiveData<T> extends LiveData<List<T>> implements DataObserver<List<T>> {
    public final LiveQuery<List<T>> query;
    public Subscription subscription;

    /**
     * With subscribeNow the query subscribes at construction instead of waiting for the first
     * observer.
     */
    public IObjectBoxLiveData(Query<T> query, boolean subscribeNow) {
        this.query = query.r0();
        if (subscribeNow) {
            this.query.subscribe();
        }
    }

    public void cancelSubscription() {
        if (subscription != null) {
            subscription.cancel();
            subscription = null;
        }
    }

    @Override
    public void onActive() {
        super.onActive();
        // Subscribes only once. Without an onInactive override it stays subscribed until
        // cancelSubscription().
        if (subscription == null) {
            subscription = query.observe(this);
        }
    }

    @Override
    public void onChanged(List<T> data) {
        // postValue allows updates from any thread. Rapid updates may collapse into the latest
        // one.
        postValue(data);
    }
}
