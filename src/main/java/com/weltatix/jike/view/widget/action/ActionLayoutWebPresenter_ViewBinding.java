/*
 * Looks up the required like view in the given root, failing with an error that names ivLike if it
 * is absent, and stores nothing; unbind does no work.
 */
package com.weltatix.jike.view.widget.action;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class ActionLayoutWebPresenter_ViewBinding implements Unbinder {
    public ActionLayoutWebPresenter_ViewBinding(ActionLayoutWebPresenter actionLayoutWebPresenter, View view) {
        Utils.findRequiredView(view, R.id.iv_like, "field 'ivLike'");
        // Always ends in a NullPointerException.
        throw null;
    }

    public void unbind() {
    }
}
