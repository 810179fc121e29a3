package com.weltatix.jike.global;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's EventBus: subscribers register here and events are posted to the default bus.
 */
public final class EventBusHelper {

    private EventBusHelper() {
    }

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
