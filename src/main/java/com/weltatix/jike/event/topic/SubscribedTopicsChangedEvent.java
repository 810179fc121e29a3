package com.weltatix.jike.event.topic;

/**
 * Posted when the signed-in user changes whether the topics they joined are shown to others (older privacy settings).
 */
public class SubscribedTopicsChangedEvent {
}
