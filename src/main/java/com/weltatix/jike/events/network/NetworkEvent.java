package com.weltatix.jike.events.network;

/**
 * One line of network activity for the network monitor overlay (EventMonitorService), posted on
 * the EventBus.
 */
public class NetworkEvent {
    public final String message;

    public NetworkEvent(String message) {
        this.message = message;
    }
}
