/*
 * Holds the action returned for an SMS request. isRegister() matches REGISTER while ignoring case,
 * so register also counts.
 */
package com.weltatix.jike.library.data.server.meta.user;

import androidx.annotation.Keep;

@Keep
public class Sms {
    private static final String ACTION_LOGIN = "LOGIN";
    private static final String ACTION_REGISTER = "REGISTER";

    public String action;

    public boolean isRegister() {
        return ACTION_REGISTER.equalsIgnoreCase(action);
    }
}
