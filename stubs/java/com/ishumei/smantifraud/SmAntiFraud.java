// Stand-in for the Shumei device-fingerprint SDK (com.ishumei.smantifraud, vendor AAR not on Maven).
// No fingerprint service exists here: create only keeps the options, and the device token is empty.
package com.ishumei.smantifraud;

import android.content.Context;

public final class SmAntiFraud {

    public static class SmOption {
        public String organization;
        public String appId;
        public String publicKey;
        public String ainfoKey;
    }

    private static SmOption option;

    private SmAntiFraud() {
    }

    public static synchronized void create(Context context, SmOption smOption) {
        option = smOption;
    }

    /** The device token the vendor service would issue; empty without that service. */
    public static String getBaseSyn() {
        return "";
    }
}
