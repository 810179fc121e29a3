/*
 * Binds the download area view for a picture presenter and clears it on unbind; a second unbind
 * throws because the target reference is nulled first.
 */
package com.weltatix.jike.bu.picture.ui.presenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class DownloadPicPresenter_ViewBinding implements Unbinder {
    private DownloadPicPresenter target;

    public DownloadPicPresenter_ViewBinding(DownloadPicPresenter target, View source) {
        this.target = target;

        // Bound as a plain View and required, so the layout must contain this id.
        target.layDownload = Utils.findRequiredView(source, R.id.lay_download, "field 'layDownload'");
    }

    @Override
    public void unbind() {
        DownloadPicPresenter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layDownload = null;
    }
}
