/*
 * Fills the private settings fragment's fields with four RgSettingTab rows (hide topics, hide
 * phone, hide Weibo, block stranger chat) and a plain block row, then clears all five and target
 * on unbind.
 */
package com.weltatix.jike.business.setting.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.RgSettingTab;

public final class PrivateSettingsFragment_ViewBinding implements Unbinder {
    private PrivateSettingsFragment target;

    public PrivateSettingsFragment_ViewBinding(PrivateSettingsFragment privateSettingsFragment, View view) {
        this.target = privateSettingsFragment;
        // layHideTopics is bound from lay_hide_subscribed_topics, the one entry here whose ID and
        // field name differ.
        privateSettingsFragment.layHideTopics = Utils.findRequiredViewAsType(view, R.id.lay_hide_subscribed_topics, "field 'layHideTopics'", RgSettingTab.class);
        // layBlock is fetched as a plain View, so only its presence is checked.
        privateSettingsFragment.layBlock = Utils.findRequiredView(view, R.id.lay_block, "field 'layBlock'");
        privateSettingsFragment.layHidePhone = Utils.findRequiredViewAsType(view, R.id.lay_hide_phone, "field 'layHidePhone'", RgSettingTab.class);
        privateSettingsFragment.layHideWeibo = Utils.findRequiredViewAsType(view, R.id.lay_hide_weibo, "field 'layHideWeibo'", RgSettingTab.class);
        privateSettingsFragment.layBlockStrangerChat = Utils.findRequiredViewAsType(view, R.id.lay_block_stranger_chat, "field 'layBlockStrangerChat'", RgSettingTab.class);
    }

    public void unbind() {
        PrivateSettingsFragment privateSettingsFragment = this.target;
        if (privateSettingsFragment != null) {
            this.target = null;
            privateSettingsFragment.layHideTopics = null;
            privateSettingsFragment.layBlock = null;
            privateSettingsFragment.layHidePhone = null;
            privateSettingsFragment.layHideWeibo = null;
            privateSettingsFragment.layBlockStrangerChat = null;
            return;
        }
        // Thrown when unbind runs after target has already been cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
