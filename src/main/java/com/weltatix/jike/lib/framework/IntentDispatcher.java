package com.weltatix.jike.lib.framework;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the screen that an intent names, from the given activity.
 */
public final class IntentDispatcher {

    private IntentDispatcher() {
    }

    public static void dispatch(Activity activity, Intent intent) {
        activity.startActivity(new Intent(intent));
    }
}
