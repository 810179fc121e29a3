/*
 * Attaches the display settings screen's five RgSettingTab toggles (no-picture mode, video
 * autoplay, multi-surface, showing and launching to the subscribe page) to the fragment's fields;
 * unbind sets them and target back to null.
 */
package com.weltatix.jike.business.setting.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.RgSettingTab;

public final class DisplaySettingsFragment_ViewBinding implements Unbinder {
    private DisplaySettingsFragment target;

    public DisplaySettingsFragment_ViewBinding(DisplaySettingsFragment displaySettingsFragment, View view) {
        this.target = displaySettingsFragment;
        // Every field here is checked as RgSettingTab, so if one of these IDs belongs to another
        // widget class, construction fails with an exception naming the field.
        displaySettingsFragment.layNoPicMode = Utils.findRequiredViewAsType(view, R.id.lay_no_pic_mode, "field 'layNoPicMode'", RgSettingTab.class);
        displaySettingsFragment.layEnableVideoAutoPlay = Utils.findRequiredViewAsType(view, R.id.lay_enable_video_auto_play, "field 'layEnableVideoAutoPlay'", RgSettingTab.class);
        displaySettingsFragment.layDisableMultiSurface = Utils.findRequiredViewAsType(view, R.id.lay_disable_multi_surface, "field 'layDisableMultiSurface'", RgSettingTab.class);
        displaySettingsFragment.layShowSubscribePage = Utils.findRequiredViewAsType(view, R.id.lay_show_subscribe_page, "field 'layShowSubscribePage'", RgSettingTab.class);
        displaySettingsFragment.layLaunchToSubscribePage = Utils.findRequiredViewAsType(view, R.id.lay_launch_to_subscribe_page, "field 'layLaunchToSubscribePage'", RgSettingTab.class);
    }

    /**
     * The null check on target makes unbind one-shot: the first call clears, and any later call
     * throws "Bindings already cleared.".
     */
    public void unbind() {
        DisplaySettingsFragment displaySettingsFragment = this.target;
        if (displaySettingsFragment != null) {
            this.target = null;
            displaySettingsFragment.layNoPicMode = null;
            displaySettingsFragment.layEnableVideoAutoPlay = null;
            displaySettingsFragment.layDisableMultiSurface = null;
            displaySettingsFragment.layShowSubscribePage = null;
            displaySettingsFragment.layLaunchToSubscribePage = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
