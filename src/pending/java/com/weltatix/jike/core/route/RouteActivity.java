/*
 * An activity that takes the URI from its launching intent and hands it on to the route delegate
 * and RouteLauncher, then finishes. When the app delegate is not ready, it opens the home screen
 * instead and drops the URI.
 */
package com.weltatix.jike.core.route;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.weltatix.jike.core.AppCore;
import com.weltatix.jike.core.CoreActivity;
import com.weltatix.jike.core.arch.Routable;

public class RouteActivity extends CoreActivity implements Routable {

    private void routeUri(Uri uri) {
        // The delegate prepares the intent with the URI before it is launched.
        AppCore.routeDelegate().prepareIntent(getIntent(), uri);
        RouteLauncher.start(this, getIntent());
        finish();
    }

    /**
     * do route
     */
    private void handleIntent() {
        Uri uri = getIntent().getData();
        // With no data URI there is nothing to route, so the activity just closes.
        if (uri == null) {
            finish();
            return;
        }

        if (AppCore.appDelegate().isReady()) {
            routeUri(uri);
        } else {
            // The URI is not stored or replayed; the user lands on home.
            AppCore.appDelegate().launchHome();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // handleIntent reads getIntent(), which this override does not replace with the new
        // intent.
        super.onNewIntent(intent);
        handleIntent();
    }
}
