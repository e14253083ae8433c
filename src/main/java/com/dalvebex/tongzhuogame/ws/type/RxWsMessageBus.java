package com.dalvebex.tongzhuogame.ws.type;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Carries what the danmu socket (type 0) and the game matching socket (type 3) receive: each
 * listener takes the objects of one class.
 */
public final class RxWsMessageBus {

    private static final RxWsMessageBus DEFAULT = new RxWsMessageBus();

    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxWsMessageBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return bus.ofType(type);
    }
}
