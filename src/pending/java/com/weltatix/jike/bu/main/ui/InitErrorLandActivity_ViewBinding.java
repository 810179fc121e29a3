/*
 * Binds the root container and the retry text of an activity's error layout by numeric id, and
 * unbind drops both references through the stored target.
 */
package com.weltatix.jike.bu.main.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class InitErrorLandActivity_ViewBinding implements Unbinder {

    private InitErrorLandActivity target;

    public InitErrorLandActivity_ViewBinding(final InitErrorLandActivity initErrorLandActivity, View view) {
        this.target = initErrorLandActivity;

        // Both views are required; a missing id or a wrong type throws during binding.
        initErrorLandActivity.layChildRoot = Utils.findRequiredViewAsType(view, 2131296877, "field 'layChildRoot'", ViewGroup.class);
        initErrorLandActivity.tvRetry = Utils.findRequiredViewAsType(view, 2131297535, "field 'tvRetry'", TextView.class);
    }

    @Override
    public void unbind() {
        InitErrorLandActivity target = this.target;
        // Calling unbind twice throws, because the first call nulls target before it clears the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the holder's fields are nulled; the views themselves are not touched.
        target.layChildRoot = null;
        target.tvRetry = null;
    }
}
