/*
 * Receives an intent carrying a data URI and always finishes right after routing it. With no URI
 * it closes at once. With a logged-out account it sends the user to login and closes. Otherwise it
 * passes the intent and URI to the app's URL handler, then dispatches the intent.
 */
package com.weltatix.jike.lib.framework;

import android.net.Uri;
import android.os.Bundle;

import com.weltatix.jike.core.AppContext;

public class UrlActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if (uri == null) {
            finish();
        } else {
            if (AppContext.account().isLoggedIn()) {
                handleUri(uri);
            } else {
                redirectToLogin();
                finish();
            }
        }
    }

    @Override
    protected void redirectToLogin() {
        AppContext.account().toLogin();
    }

    private void handleUri(Uri uri) {
        AppContext.urlHandler().handle(getIntent(), uri);
        IntentDispatcher.dispatch(this, getIntent());
        finish();
    }
}
