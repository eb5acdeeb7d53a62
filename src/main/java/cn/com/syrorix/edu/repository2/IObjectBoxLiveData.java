/*
 * Exposes an ObjectBox query as LiveData of its result list. It subscribes either at construction
 * or the first time the LiveData becomes active.
 */
package cn.com.syrorix.edu.repository2;

import androidx.lifecycle.LiveData;

import io.objectbox.query.Query;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscription;
import io.objectbox.reactive.SubscriptionBuilder;

import java.util.List;

public class IObjectBoxLiveData<T> extends LiveData<List<T>> implements DataObserver<List<T>> {
    public final SubscriptionBuilder<List<T>> query;
    public DataSubscription subscription;

    public IObjectBoxLiveData(Query<T> query, boolean subscribeNow) {
        // onInactive is not overridden, so once opened the subscription stays open until
        // cancelSubscription runs.
        this.query = query.subscribe();
        if (subscribeNow) {
            subscription = this.query.observer(this);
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
        if (subscription == null) {
            subscription = query.observer(this);
        }
    }

    @Override
    public void onData(List<T> data) {
        // postValue hands the list to the main thread, so this callback may run on any thread.
        postValue(data);
    }
}
