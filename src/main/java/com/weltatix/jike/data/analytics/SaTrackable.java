package com.weltatix.jike.data.analytics;

import com.weltatix.jike.data.base.PageNamed;

/**
 * An item whose showing is reported to analytics under saId() until disable() is called.
 */
public interface SaTrackable extends PageNamed {
    String saId();

    void disable();

    boolean isEnabled();
}
