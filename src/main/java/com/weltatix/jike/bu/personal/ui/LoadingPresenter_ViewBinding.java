/*
 * Copies the lay_loading view found under a source view into a LoadingPresenter's layLoading
 * field, and on unbind nulls that field along with its own target reference.
 */
package com.weltatix.jike.bu.personal.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class LoadingPresenter_ViewBinding implements Unbinder {
    private LoadingPresenter target;

    public LoadingPresenter_ViewBinding(LoadingPresenter target, View source) {
        this.target = target;

        target.layLoading = Utils.findRequiredView(source, R.id.lay_loading, "field 'layLoading'");
    }

    @Override
    public void unbind() {
        LoadingPresenter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call throw instead of silently succeeding.
        this.target = null;

        target.layLoading = null;
    }
}
