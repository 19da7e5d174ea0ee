/*
 * Gives the app one process-wide event stream: post pushes any object into a single serialized
 * PublishSubject, and every toObservable variant is a filtered view of that same subject. Typed
 * subscriptions use ofType, so a subscriber for a class also receives its subclasses. Code
 * subscriptions first narrow the stream to RxEvent and then compare codes. Nothing is buffered, so
 * a subscriber must exist before the post it wants.
 */
package com.zentadex.quatetix.rx;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 基于 RxJava 的事件总线
 * Any object can be posted. Subscribers pick events either by class (toObservable(Class)) or, for
 * {@link RxEvent}s, by code (toObservable(int)). Events go only to subscribers present when they
 * are posted, on the posting thread.
 */
public class RxBus {

    /**
     * volatile so that a thread which sees a non-null instance in the double-checked lock also
     * sees its fully built subject.
     */
    private static volatile RxBus instance;

    /**
     * toSerialized lets post be called from several threads at once while subscribers still get
     * one event at a time.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * Same as {@link #getInstance()}.
     */
    public static RxBus getDefault() {
        return getInstance();
    }

    /**
     * 发送事件
     */
    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Posts an {@link RxEvent} with the given code and data object.
     */
    public void post(int code, Object object) {
        post(new RxEvent(code, object));
    }

    /**
     * 按类型接收事件
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    /**
     * 按事件码接收 RxEvent
     */
    public Observable<RxEvent> toObservable(int code) {
        return bus.ofType(RxEvent.class).filter(event -> event.getCode() == code);
    }

    /**
     * Same as {@link #toObservable(int)}.
     */
    public Observable<RxEvent> toObservableByCode(int code) {
        return toObservable(code);
    }

    /**
     * Receives the data objects of the RxEvents with this code whose object is of the given type.
     */
    public <T> Observable<T> toObservable(int code, Class<T> objectType) {
        // An event whose object is null or of another type is dropped, because isInstance(null) is
        // false; for example, post(6, style) reaches toObservable(6, style's class) but post(6,
        // null) does not.
        return toObservable(code)
                .filter(event -> objectType.isInstance(event.getObject()))
                .map(event -> objectType.cast(event.getObject()));
    }
}
