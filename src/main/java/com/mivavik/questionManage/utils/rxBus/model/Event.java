package com.mivavik.questionManage.utils.rxBus.model;

/**
 * An event on the RxBus, told apart by its code (100: progress synced from the online database).
 */
public class Event {

    private final int code;

    public Event(int code) {
        this.code = code;
    }
}
