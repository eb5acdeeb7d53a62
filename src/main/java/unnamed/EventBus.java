/*
 * Groups RxJava Disposable subscriptions by an owner object, so that an owner can drop all of its
 * subscriptions in one call. register finds or creates the owner's CompositeDisposable in a static
 * map and adds to it. unregister clears that group, which disposes its members, and then removes
 * the map entry. Both go through a lazily created singleton, but the map itself is static and
 * shared.
 */
package unnamed;

import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class EventBus {
    public static EventBus instance;

    public static HashMap<Object, CompositeDisposable> subscribers = new HashMap<>();

    public static EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    public final void addSubscriber(Object o, Disposable subscriber){
        CompositeDisposable subscriberList = subscribers.get(o);
        if(subscriberList == null){
            subscriberList = new CompositeDisposable();
            subscriberList.add(subscriber);
            subscribers.put(o, subscriberList);
        }else{
            subscriberList.add(subscriber);
        }
    }

    public final void removeSubscriber(Object o){
        CompositeDisposable subscriberList = subscribers.get(o);
        if(subscriberList != null){
            // clear() disposes every Disposable in the group before the entry is removed, so a
            // later register for the same owner starts a fresh group.
            subscriberList.clear();
            subscribers.remove(o);
        }
    }

    public static void register(Object o, Disposable subscriber){
        getInstance().addSubscriber(o, subscriber);
    }

    public static void unregister(Object o){
        getInstance().removeSubscriber(o);
    }
}
