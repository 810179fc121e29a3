/*
 * Binds DisplaySettingsActivity's switch rows from the inflated view after the base binding has
 * run. Butter Knife's findRequiredViewAsType fails with the quoted field description when an id is
 * absent, and casts the view it finds. onCreateWithLayout can then call these fields without null
 * checks, and a layout change that drops or retypes one of these views breaks here rather than
 * later.
 */
package com.weltatix.jike.business.setting.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;
import com.weltatix.jike.library.widget.view.RgSettingTab;

/**
 * Assigns the five RgSettingTab fields of DisplaySettingsActivity from the inflated view.
 */
public class DisplaySettingsActivity_ViewBinding extends JActivity_ViewBinding {
  private DisplaySettingsActivity target;

  public DisplaySettingsActivity_ViewBinding(DisplaySettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each id must match that field's @BindView annotation, and the view must be a RgSettingTab.
    target.mLayNoPicMode = Utils.findRequiredViewAsType(source, R.id.lay_no_pic_mode, "field 'mLayNoPicMode'", RgSettingTab.class);
    target.mLayEnableVideoAutoPlay = Utils.findRequiredViewAsType(source, R.id.lay_enable_video_auto_play, "field 'mLayEnableVideoAutoPlay'", RgSettingTab.class);
    target.mLayDisableMultiSurface = Utils.findRequiredViewAsType(source, R.id.lay_disable_multi_surface, "field 'mLayDisableMultiSurface'", RgSettingTab.class);
    target.mLayWeatherSwitch = Utils.findRequiredViewAsType(source, R.id.lay_weather_switch, "field 'mLayWeatherSwitch'", RgSettingTab.class);
    target.mLayLaunchToSubscribePage = Utils.findRequiredViewAsType(source, R.id.lay_launch_to_subscribe_page, "field 'mLayLaunchToSubscribePage'", RgSettingTab.class);
  }
}
