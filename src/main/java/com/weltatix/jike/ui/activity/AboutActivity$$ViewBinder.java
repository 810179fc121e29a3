/*
 * Connects AboutActivity's three bound fields to their views. bind runs the parent binder first,
 * then looks up each id in the source and casts it to the field's type. unbind calls the parent
 * first, then clears the same fields to null. The quoted field descriptions label the errors that
 * findRequiredView and castView raise when a view is missing or has the wrong type.
 */
package com.weltatix.jike.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.base.JikeActivity$$ViewBinder;
import com.weltatix.jike.library.widget.view.RgSettingTab;

public class AboutActivity$$ViewBinder<T extends AboutActivity> extends JikeActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.lay_upgrade_app, "field 'mLayUpgradeApp'");
        target.mLayUpgradeApp = view;
        view = finder.findRequiredView(source, R.id.lay_wifi_auto_upgrade, "field 'mLayWifiAutoUpgrade'");
        target.mLayWifiAutoUpgrade = finder.<RgSettingTab>castView(view, R.id.lay_wifi_auto_upgrade, "field 'mLayWifiAutoUpgrade'");
        view = finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'");
        target.mTvVersion = finder.<TextView>castView(view, R.id.tv_version, "field 'mTvVersion'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.mLayUpgradeApp = null;
        target.mLayWifiAutoUpgrade = null;
        target.mTvVersion = null;
    }
}
