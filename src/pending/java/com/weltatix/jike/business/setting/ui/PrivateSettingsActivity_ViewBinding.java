package com.weltatix.jike.business.setting.ui;

import android.view.View;

import butterknife.a.b_2;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;
import com.weltatix.jike.view.widget.JSettingTab;

public class PrivateSettingsActivity_ViewBinding extends JActivity_ViewBinding {
  private PrivateSettingsActivity target;

  public PrivateSettingsActivity_ViewBinding(PrivateSettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLayHideTopics = b_2.b(source, R.id.lay_hide_subscribed_topics, "field 'mLayHideTopics'", JSettingTab.class);
    // mLayBlock is a plain View, so it takes no class argument.
    target.mLayBlock = b_2.a(source, R.id.lay_block, "field 'mLayBlock'");
    target.mLayHidePhone = b_2.b(source, R.id.lay_hide_phone, "field 'mLayHidePhone'", JSettingTab.class);
    target.mLayHideWeibo = b_2.b(source, R.id.lay_hide_weibo, "field 'mLayHideWeibo'", JSettingTab.class);
    target.mLayHideChat = b_2.b(source, R.id.lay_hide_chat, "field 'mLayHideChat'", JSettingTab.class);
  }
}
