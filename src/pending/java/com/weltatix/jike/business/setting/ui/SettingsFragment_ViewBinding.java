/*
 * Fills the view fields of SettingsFragment from its layout and clears them again in unbind. Two
 * fields are looked up as ImageView, six as plain View, and three as RgSettingTab, and every
 * lookup is required. The binding keeps a reference to the fragment until unbind, which can
 * succeed only once.
 */
package com.weltatix.jike.business.setting.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.RgSettingTab;

public final class SettingsFragment_ViewBinding implements Unbinder {
    private SettingsFragment target;

    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        this.target = target;

        target.ivCreate = Utils.findRequiredViewAsType(source, R.id.iv_create, "field 'ivCreate'", ImageView.class);
        target.ivGuoguo = Utils.findRequiredViewAsType(source, R.id.iv_guoguo, "field 'ivGuoguo'", ImageView.class);
        // findRequiredView returns a plain View without a type check, so these six fields give no
        // access to subclass methods.
        target.layPush = Utils.findRequiredView(source, R.id.lay_push, "field 'layPush'");
        target.layAbout = Utils.findRequiredView(source, R.id.lay_about, "field 'layAbout'");
        target.layJoinUs = Utils.findRequiredView(source, R.id.lay_join_us, "field 'layJoinUs'");
        target.layLogout = Utils.findRequiredView(source, R.id.lay_logout, "field 'layLogout'");
        target.layShow = Utils.findRequiredView(source, R.id.lay_show, "field 'layShow'");
        target.layPrivate = Utils.findRequiredView(source, R.id.lay_private, "field 'layPrivate'");
        target.layAccount = Utils.findRequiredView(source, R.id.lay_account, "field 'layAccount'");
        target.layClearCache = Utils.findRequiredViewAsType(source, R.id.lay_clear_cache, "field 'layClearCache'", RgSettingTab.class);
        target.layShareApp = Utils.findRequiredViewAsType(source, R.id.lay_share_app, "field 'layShareApp'", RgSettingTab.class);
        target.layScoreApp = Utils.findRequiredViewAsType(source, R.id.lay_score_app, "field 'layScoreApp'", RgSettingTab.class);
    }

    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        // Calling unbind a second time throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null before the fields are cleared makes any later unbind fail fast
        // instead of running again.
        this.target = null;

        // Nulling every field drops the fragment's references to the views of its layout.
        target.ivCreate = null;
        target.ivGuoguo = null;
        target.layPush = null;
        target.layAbout = null;
        target.layJoinUs = null;
        target.layLogout = null;
        target.layShow = null;
        target.layPrivate = null;
        target.layAccount = null;
        target.layClearCache = null;
        target.layShareApp = null;
        target.layScoreApp = null;
    }
}
