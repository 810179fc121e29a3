package com.weltatix.jike.business.sso.event;

/** Posted on the bus when linking another app's account failed; message tells the user why. */
public class SsoErrorEvent {
    public final String message;

    public SsoErrorEvent(String message) {
        this.message = message;
    }
}
