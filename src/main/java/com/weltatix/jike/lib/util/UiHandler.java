package com.weltatix.jike.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Written for this project from its caller (the older conversation row): the activity a view's
 * context stands for, or null.
 */
public final class UiHandler {

    private UiHandler() {
    }

    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
