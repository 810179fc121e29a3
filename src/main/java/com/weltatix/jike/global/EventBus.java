package com.weltatix.jike.global;

/**
 * Written for this project from its callers (the older comment holders): the app's event bus, the
 * default bus that EventBusHelper registers subscribers on.
 */
public final class EventBus {

    private EventBus() {
    }

    public static org.greenrobot.eventbus.EventBus get() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }
}
