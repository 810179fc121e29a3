package com.weltatix.jike.bu.main.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class InitErrorLandActivity_ViewBinding implements Unbinder {

    public InitErrorLandActivity_ViewBinding(final InitErrorLandActivity initErrorLandActivity, View view) {
        // Both views are required; a missing id or a wrong type throws during binding.
        initErrorLandActivity.layChildRoot = Utils.findRequiredViewAsType(view, 2131296877, "field 'layChildRoot'", ViewGroup.class);
        initErrorLandActivity.tvRetry = Utils.findRequiredViewAsType(view, 2131297535, "field 'tvRetry'", TextView.class);
    }
}
