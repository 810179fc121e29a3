/*
 * Binds PeepPostHeaderPresenter's back, screen-name and follow views from one source view by
 * resource id, and clears them again. The constructor fills the three fields and keeps the target.
 * Later, unbind nulls those fields and drops the target, so each binding can be cleared only once.
 */
package com.weltatix.jike.business.personalupdate.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.FollowButton;

/**
 * Binds PeepPostHeaderPresenter's header fields from source by id.
 */
public final class PeepPostHeaderPresenter_ViewBinding implements Unbinder {
    private PeepPostHeaderPresenter target;

    public PeepPostHeaderPresenter_ViewBinding(PeepPostHeaderPresenter target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tv_screen_name, "field 'tvScreenName'", TextView.class);
        // The class argument expects the view at R.id.btn_follow to be the app's FollowButton.
        target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", FollowButton.class);
    }

    @Override
    public void unbind() {
        PeepPostHeaderPresenter target = this.target;
        // A second unbind finds target already null and throws here rather than touching the
        // presenter again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the stored target before the fields are cleared is what makes the check above
        // fail on any repeat call.
        this.target = null;

        target.ivBack = null;
        target.tvScreenName = null;
        target.btnFollow = null;
    }
}
