package com.weltatix.jike.event;

/**
 * Posted on the app's EventBus to have the open lists load again from their first page.
 */
public class RefreshEvent {
}
