/*
 * Payload holding a state string, with two constants for its start and completed values.
 */
package com.weltatix.jike.hybrid;

import android.support.annotation.Keep;

@Keep
public class HybridPayloadGuide {
    public static final String STATE_START = "start";
    public static final String STATE_COMPLETED = "completed";

    public String state;

}
