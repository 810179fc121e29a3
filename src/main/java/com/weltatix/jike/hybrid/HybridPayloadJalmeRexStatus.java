/*
 * Payload of two strings, a jalmeRexStatus and a phoneNumber, with no behavior.
 */
package com.weltatix.jike.hybrid;

import android.support.annotation.Keep;

@Keep
public class HybridPayloadJalmeRexStatus {
    public String jalmeRexStatus;
    public String phoneNumber;
}
