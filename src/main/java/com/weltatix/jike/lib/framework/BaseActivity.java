package com.weltatix.jike.lib.framework;

import com.weltatix.jike.library.mod_scaffold.CoreActivity;

/**
 * Base of the lib.framework screens: the app's screen base, with the login redirect that a screen
 * needing an account overrides.
 */
public abstract class BaseActivity extends CoreActivity {

    protected void redirectToLogin() {
    }
}
