/*
 * Carries one active flag; build creates an instance with the flag set in a single call.
 */
package com.weltatix.jike.bu.web.hybrid;

import androidx.annotation.Keep;

@Keep
public class HybridPayloadActive {
    public boolean active;

    public static HybridPayloadActive build(boolean active) {
        HybridPayloadActive hybridPayloadActive = new HybridPayloadActive();
        hybridPayloadActive.active = active;
        return hybridPayloadActive;
    }
}
