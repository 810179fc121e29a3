/*
 * Binds the nine @Bind fields of SettingsFragment to views in the given source by their ids, and
 * unbind clears the same nine fields. Each lookup uses findRequiredView, which fails with the
 * quoted field description if the id is absent. Fields typed PullScrollView or JikeSettingTab also
 * go through castView, and plain View fields take the found view as is.
 */
package com.weltatix.jike.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.JikeSettingTab;
import com.weltatix.jike.view.widget.PullScrollView;

public class SettingsFragment$$ViewBinder<T extends com.weltatix.jike.ui.fragment.SettingsFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Fields are assigned in this order. A missing id stops binding at that point, leaving later
     * fields unset.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lay_scroll, "field 'mLayScroll'");
        target.mLayScroll = finder.castView(view, R.id.lay_scroll, "field 'mLayScroll'");
        view = finder.findRequiredView(source, R.id.lay_easter_egg, "field 'mLayEasterEgg'");
        target.mLayEasterEgg = view;
        view = finder.findRequiredView(source, R.id.lay_push, "field 'mLayPush'");
        target.mLayPush = view;
        view = finder.findRequiredView(source, R.id.lay_clear_cache, "field 'mLayClearCache'");
        target.mLayClearCache = finder.castView(view, R.id.lay_clear_cache, "field 'mLayClearCache'");
        view = finder.findRequiredView(source, R.id.lay_about, "field 'mLayAbout'");
        target.mLayAbout = view;
        view = finder.findRequiredView(source, R.id.lay_logout, "field 'mLayLogout'");
        target.mLayLogout = view;
        view = finder.findRequiredView(source, R.id.lay_env, "field 'mLayEnv'");
        target.mLayEnv = finder.castView(view, R.id.lay_env, "field 'mLayEnv'");
        view = finder.findRequiredView(source, R.id.lay_share_app, "field 'mLayShareApp'");
        target.mLayShareApp = finder.castView(view, R.id.lay_share_app, "field 'mLayShareApp'");
        view = finder.findRequiredView(source, R.id.lay_show, "field 'mLayShow'");
        target.mLayShow = view;
    }

    /**
     * Nulling every field drops the view references, so they are not held after the view is gone.
     */
    @Override public void unbind(T target) {
        target.mLayScroll = null;
        target.mLayEasterEgg = null;
        target.mLayPush = null;
        target.mLayClearCache = null;
        target.mLayAbout = null;
        target.mLayLogout = null;
        target.mLayEnv = null;
        target.mLayShareApp = null;
        target.mLayShow = null;
    }
}
