/*
 * Binds the seven child views of a JikeSettingTab by id into its package-private fields, and
 * clears all seven on unbind. Each lookup pairs an id with the field description, and castView
 * converts every view except mLaySettings, which stays a plain View.
 */
package com.weltatix.jike.view.widget;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weltatix.jike.R;

// Generated code from Butter Knife. Do not modify!
public class JikeSettingTab$$ViewBinder<T extends JikeSettingTab> implements ButterKnife.ViewBinder<T> {
  /**
   * The binder reads every id through finder and source rather than from the target itself, so it
   * can bind against whatever root source is. Each field is set independently, so the order of
   * lookups has no effect.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lay_settings, "field 'mLaySettings'");
    target.mLaySettings = (View) view;
    view = finder.findRequiredView(source, R.id.iv_settings_icon, "field 'mIvSettingsIcon'");
    target.mIvSettingsIcon = (ImageView) finder.castView(view, R.id.iv_settings_icon, "field 'mIvSettingsIcon'");
    view = finder.findRequiredView(source, R.id.tv_settings_title, "field 'mTvSettingsTitle'");
    target.mTvSettingsTitle = (TextView) finder.castView(view, R.id.tv_settings_title, "field 'mTvSettingsTitle'");
    view = finder.findRequiredView(source, R.id.tv_settings_tip, "field 'mTvSettingsTip'");
    target.mTvSettingsTip = (TextView) finder.castView(view, R.id.tv_settings_tip, "field 'mTvSettingsTip'");
    view = finder.findRequiredView(source, R.id.sw_settings, "field 'mSwSettings'");
    target.mSwSettings = (SwitchCompat) finder.castView(view, R.id.sw_settings, "field 'mSwSettings'");
    // The id tv_settings_text fills the field mTvSettingsValue, so the id and the field name
    // differ here.
    view = finder.findRequiredView(source, R.id.tv_settings_text, "field 'mTvSettingsValue'");
    target.mTvSettingsValue = (TextView) finder.castView(view, R.id.tv_settings_text, "field 'mTvSettingsValue'");
    view = finder.findRequiredView(source, R.id.iv_divider, "field 'mIvDivider'");
    target.mIvDivider = (ImageView) finder.castView(view, R.id.iv_divider, "field 'mIvDivider'");
  }

  /**
   * After this, all seven fields are null, so any JikeSettingTab method that touches them would
   * fail until the views are bound again.
   */
  @Override public void unbind(T target) {
    target.mLaySettings = null;
    target.mIvSettingsIcon = null;
    target.mTvSettingsTitle = null;
    target.mTvSettingsTip = null;
    target.mSwSettings = null;
    target.mTvSettingsValue = null;
    target.mIvDivider = null;
  }
}
