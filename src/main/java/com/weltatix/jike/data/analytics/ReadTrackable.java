package com.weltatix.jike.data.analytics;

import android.os.Bundle;

import com.weltatix.jike.data.base.PageNamed2;

/**
 * An item whose read events are reported to analytics.
 */
public interface ReadTrackable extends PageNamed2 {
    /**
     * Extra event values that the read events carry; none unless the item holds some.
     */
    default Bundle getEventBundle() {
        return null;
    }
}
