package com.weltatix.jike.lib.framework;

import android.content.Intent;

import com.weltatix.jike.library.mod_scaffold.CoreActivity;

/**
 * Base of the lib.framework screens: the app's screen base, with the login redirect that a screen
 * needing an account overrides.
 */
public abstract class BaseActivity extends CoreActivity {

    protected void redirectToLogin() {
    }

    /** Runs the action after the delay, unless the screen is destroyed first. */
    protected void runDelayed(Runnable action, long delayMillis) {
        postDelayed(action, delayMillis);
    }

    /**
     * Opens the intent's screen after the delay in place of this one, which closes.
     */
    protected void launch(Intent intent, long delayMillis) {
        postDelayed(() -> {
            startActivity(intent);
            finish();
        }, delayMillis);
    }
}
