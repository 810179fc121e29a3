/*
 * Binds the login screen's six views from the inflated layout onto the activity's fields after the
 * base binder has run, and clears them again on unbind. Each lookup goes through findRequiredView,
 * which throws if the id is absent, using the quoted field name in the message.
 */
package com.weltatix.jike.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.base.JikeActivity$$ViewBinder;

public class JikeLoginActivity$$ViewBinder<T extends JikeLoginActivity> extends JikeActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent binder runs first so base-class fields are set before these.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.lay_login_above, "field 'mLayLoginAbove'");
        target.mLayLoginAbove = view;
        view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin'");
        target.mTvLogin = view;
        view = finder.findRequiredView(source, R.id.tv_register, "field 'mTvRegister'");
        target.mTvRegister = view;
        view = finder.findRequiredView(source, R.id.iv_white_triangle, "field 'mIvWhiteTriangle'");
        // castView is used only for the two fields whose type is narrower than View: the triangle
        // and the pager.
        target.mIvWhiteTriangle = finder.castView(view, R.id.iv_white_triangle, "field 'mIvWhiteTriangle'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mJikeViewPager'");
        target.mJikeViewPager = finder.castView(view, R.id.view_pager, "field 'mJikeViewPager'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = view;
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling every field set in bind lets the activity drop its view references once unbound.
        target.mLayLoginAbove = null;
        target.mTvLogin = null;
        target.mTvRegister = null;
        target.mIvWhiteTriangle = null;
        target.mJikeViewPager = null;
        target.mIvBack = null;
    }
}
