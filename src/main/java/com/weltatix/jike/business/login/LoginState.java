package com.weltatix.jike.business.login;

/** Process-wide flags of the login flow. */
public class LoginState {
    /** Set once the SMS-code login page has been paused. */
    public static boolean codePagePaused;
    /** Cleared while the account settings screen is open (it sets it back when it closes). */
    public static boolean enabled = true;
}
