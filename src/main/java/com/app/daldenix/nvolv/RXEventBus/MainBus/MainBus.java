package com.app.daldenix.nvolv.RXEventBus.MainBus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus: screens subscribe to it and get every event sent after they subscribed
 * (for example a NotificationCountEvent when the unread count changes).
 */
public class MainBus {

    private static MainBus instance;

    /**
     * SerializedSubject lets send() be called from several threads at once. PublishSubject replays
     * nothing to late subscribers.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    /**
     * synchronized, so two threads asking first still get one shared instance.
     */
    public static synchronized MainBus getInstance() {
        if (instance == null) {
            instance = new MainBus();
        }
        return instance;
    }

    // Hands the event to every subscriber.
    public void send(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> getBusObservable() {
        return bus;
    }
}
