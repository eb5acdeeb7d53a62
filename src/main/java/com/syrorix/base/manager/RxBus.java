/*
 * Keeps one shared PublishSubject, so a posted event reaches only the subscribers present at that
 * moment and is never replayed. toSerialized lets posts come from several threads.
 */
package com.syrorix.base.manager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * An event bus between screens: what is posted goes to every subscriber of its type that is
 * subscribed at that moment.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus get() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        // ofType filters with instanceof, so events of a subclass of type also pass.
        return bus.ofType(type);
    }
}
