package com.weltatix.jike.stats.event;

/**
 * Click tracking state: whether the network monitor overlay is on.
 */
public final class ClickTracker {
    public static boolean monitorEnabled = false;

    private ClickTracker() {
    }
}
