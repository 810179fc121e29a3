/*
 * Looks up five views of a LinkReferLayout by id in the source view and stores them in the
 * layout's fields. unbind may run only once: it drops the stored target and then nulls those
 * fields.
 */
package com.weltatix.jike.business.personalupdate.create.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.widget.view.shimmer.ShimmerFrameLayout;

/**
 * Binds LinkReferLayout's fields by id; the target it filled is kept in a field.
 */
public final class LinkReferLayout_ViewBinding implements Unbinder {
    private LinkReferLayout target;

    public LinkReferLayout_ViewBinding(LinkReferLayout target, View source) {
        this.target = target;

        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_link_pic, "field 'ivPic'", ImageView.class);
        // findRequiredView takes no class, so ivDelete gets a plain View with no type check. It
        // still throws if the id is absent.
        target.ivDelete = Utils.findRequiredView(source, R.id.iv_link_delete, "field 'ivDelete'");
        // The class argument means the view at R.id.lay_shimmer is expected to be the app's
        // ShimmerFrameLayout.
        target.layShimmer = Utils.findRequiredViewAsType(source, R.id.lay_shimmer, "field 'layShimmer'", ShimmerFrameLayout.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_link_info, "field 'tvInfo'", TextView.class);
        target.ivMedia = Utils.findRequiredViewAsType(source, R.id.iv_media, "field 'ivMedia'", ImageView.class);
    }

    @Override
    public void unbind() {
        LinkReferLayout target = this.target;
        // A repeat unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means the binding no longer refers to the layout, even
        // while the fields are being nulled.
        this.target = null;

        target.ivPic = null;
        target.ivDelete = null;
        target.layShimmer = null;
        target.tvInfo = null;
        target.ivMedia = null;
    }
}
