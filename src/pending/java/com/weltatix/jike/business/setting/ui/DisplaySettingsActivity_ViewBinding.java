package com.weltatix.jike.business.setting.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;
import com.weltatix.jike.view.widget.JSettingTab;

/**
 * Assigns the five JSettingTab fields of DisplaySettingsActivity from the inflated view.
 */
public class DisplaySettingsActivity_ViewBinding extends JActivity_ViewBinding {
  private DisplaySettingsActivity target;

  public DisplaySettingsActivity_ViewBinding(DisplaySettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each id must match that field's @BindView annotation, and the view must be a JSettingTab.
    target.mLayNoPicMode = Utils.findRequiredViewAsType(source, R.id.lay_no_pic_mode, "field 'mLayNoPicMode'", JSettingTab.class);
    target.mLayEnableVideoAutoPlay = Utils.findRequiredViewAsType(source, R.id.lay_enable_video_auto_play, "field 'mLayEnableVideoAutoPlay'", JSettingTab.class);
    target.mLayDisableMultiSurface = Utils.findRequiredViewAsType(source, R.id.lay_disable_multi_surface, "field 'mLayDisableMultiSurface'", JSettingTab.class);
    target.mLayWeatherSwitch = Utils.findRequiredViewAsType(source, R.id.lay_weather_switch, "field 'mLayWeatherSwitch'", JSettingTab.class);
    target.mLayLaunchToSubscribePage = Utils.findRequiredViewAsType(source, R.id.lay_launch_to_subscribe_page, "field 'mLayLaunchToSubscribePage'", JSettingTab.class);
  }
}
