/*
 * Binds the single tvPoi field of a ShareUgcPoiPresenter from a source view and clears it on
 * unbind. Calling unbind twice throws IllegalStateException.
 */
package com.weltatix.jike.business.sso.ui.ugc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class ShareUgcPoiPresenter_ViewBinding implements Unbinder {
    private ShareUgcPoiPresenter target;

    public ShareUgcPoiPresenter_ViewBinding(ShareUgcPoiPresenter target, View source) {
        this.target = target;

        // This is the only view this presenter binds, and a layout without tv_poi throws here.
        target.tvPoi = Utils.findRequiredViewAsType(source, R.id.tv_poi, "field 'tvPoi'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareUgcPoiPresenter target = this.target;
        // target doubles as the spent flag: the first unbind nulls it, so a second call reaches
        // this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPoi = null;
    }
}
