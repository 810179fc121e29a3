package com.weltatix.jike.business.personalupdate.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.FollowButton;

/**
 * Binds PeepPostHeaderPresenter's header fields from source by id.
 */
public final class PeepPostHeaderPresenter_ViewBinding implements Unbinder {
    private PeepPostHeaderPresenter target;

    public PeepPostHeaderPresenter_ViewBinding(PeepPostHeaderPresenter target, View source) {
        this.target = target;

        target.ivBack = b_2.a(source, R.id.iv_back, "field 'ivBack'");
        target.tvScreenName = b_2.b(source, R.id.tv_screen_name, "field 'tvScreenName'", TextView.class);
        // The class argument expects the view at R.id.btn_follow to be the app's FollowButton.
        target.btnFollow = b_2.b(source, R.id.btn_follow, "field 'btnFollow'", FollowButton.class);
    }
}
