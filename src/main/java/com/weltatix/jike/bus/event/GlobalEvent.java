package com.weltatix.jike.bus.event;

/**
 * An app-wide event posted on the EventBus; the older screens hide the soft keyboard on each one.
 */
public class GlobalEvent {
}
