/*
 * Holds one PublishSubject shared through defaultInstance. send delivers an event only to those
 * subscribed at that moment, since a PublishSubject does not replay.
 */
package com.mivavik.questionManage.utils.rxBus;

import io.reactivex.subjects.PublishSubject;

/**
 * An app-wide event bus over an RxJava subject.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    private final PublishSubject<Object> bus = PublishSubject.create();

    public static RxBus defaultInstance() {
        return INSTANCE;
    }

    public void send(Object event) {
        bus.onNext(event);
    }
}
