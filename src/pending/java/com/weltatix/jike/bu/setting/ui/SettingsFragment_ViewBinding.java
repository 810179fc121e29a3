/*
 * Looks up views in a source hierarchy by resource id and stores them in fields of a
 * SettingsFragment, then clears those fields again on unbind. The constructor fills every field at
 * once, and unbind reverses it exactly once. A second unbind call throws.
 */
package com.weltatix.jike.bu.setting.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.RgSettingTab;

public final class SettingsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private SettingsFragment target;

    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        this.target = target;

        // Typed lookups cast the found view to ImageView or RgSettingTab, while plain
        // findRequiredView lookups leave the field a View; a required lookup fails when the id is
        // absent from source.
        target.ivCreate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivCreate, "field 'ivCreate'", ImageView.class);
        target.ivGuoguo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivGuoguo, "field 'ivGuoguo'", ImageView.class);
        target.layPush = butterknife.internal.Utils.findRequiredView(source, R.id.layPush, "field 'layPush'");
        target.layAbout = butterknife.internal.Utils.findRequiredView(source, R.id.layAbout, "field 'layAbout'");
        target.layJoinUs = butterknife.internal.Utils.findRequiredView(source, R.id.layJoinUs, "field 'layJoinUs'");
        target.layLogout = butterknife.internal.Utils.findRequiredView(source, R.id.layLogout, "field 'layLogout'");
        target.layShow = butterknife.internal.Utils.findRequiredView(source, R.id.layShow, "field 'layShow'");
        target.layPrivate = butterknife.internal.Utils.findRequiredView(source, R.id.layPrivate, "field 'layPrivate'");
        target.layAccount = butterknife.internal.Utils.findRequiredView(source, R.id.layAccount, "field 'layAccount'");
        target.layClearCache = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layClearCache, "field 'layClearCache'", RgSettingTab.class);
        target.layScoreApp = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layScoreApp, "field 'layScoreApp'", RgSettingTab.class);
    }

    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        // A repeated unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that this binding no longer holds the fragment once
        // unbinding has started.
        this.target = null;

        // Nulling each field lets the views be released while the fragment object itself stays
        // alive.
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
        target.layScoreApp = null;
    }
}
