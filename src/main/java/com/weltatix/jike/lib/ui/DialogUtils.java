package com.weltatix.jike.lib.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.weltatix.jike.lib.util.UiHandler;

/**
 * Written for this project from its caller (view/holder/message MessageViewHolder): a dialog on
 * the screen a view is shown in.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    public static AlertDialog.Builder createBuilder(View view) {
        return new AlertDialog.Builder(UiHandler.findActivity(view.getContext()));
    }

    public static AlertDialog show(AlertDialog.Builder builder) {
        return builder.show();
    }
}
