package com.weltatix.jike.event;

/** Posted on the bus once the account signs in (or out); open login screens close on a sign-in. */
public class LoginEvent {
    private final boolean loggedOut;

    public LoginEvent(boolean loggedOut) {
        this.loggedOut = loggedOut;
    }

    public boolean isLoggedOut() {
        return loggedOut;
    }
}
