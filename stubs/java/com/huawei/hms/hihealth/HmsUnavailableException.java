// Stand-in for the Huawei HMS SDK (not on Maven Central): HMS Core is absent, so every request fails.
package com.huawei.hms.hihealth;

/** The failure every stand-in request reports. */
public class HmsUnavailableException extends Exception {
    public HmsUnavailableException() {
        super("HMS Core is not available");
    }
}
