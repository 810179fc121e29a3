/*
 * Fills JSettingTab's seven view fields from views found by id in the source when ButterKnife.bind
 * runs, and sets them all back to null on unbind.
 */
package com.weltatix.jike.view.widget;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class JSettingTab_ViewBinding implements Unbinder {
	private JSettingTab target;

	public JSettingTab_ViewBinding(JSettingTab target, View source) {
		this.target = target;

		// The layout container and the divider are fetched as plain views with no type check. The
		// others must also match their field types, and any missing id fails with an error naming
		// the field.
		target.laySettings = Utils.findRequiredView(source, R.id.lay_settings, "field 'laySettings'");
		target.ivSettingsIcon = Utils.findRequiredViewAsType(source, R.id.iv_settings_icon, "field 'ivSettingsIcon'", ImageView.class);
		target.tvSettingsTitle = Utils.findRequiredViewAsType(source, R.id.tv_settings_title, "field 'tvSettingsTitle'", TextView.class);
		target.tvSettingsTip = Utils.findRequiredViewAsType(source, R.id.tv_settings_tip, "field 'tvSettingsTip'", TextView.class);
		target.swSettings = Utils.findRequiredViewAsType(source, R.id.sw_settings, "field 'swSettings'", SwitchCompat.class);
		target.tvSettingsValue = Utils.findRequiredViewAsType(source, R.id.tv_settings_text, "field 'tvSettingsValue'", TextView.class);
		target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
	}

	@Override
	public void unbind() {
		JSettingTab target = this.target;
		// A second unbind throws because the first already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.laySettings = null;
		target.ivSettingsIcon = null;
		target.tvSettingsTitle = null;
		target.tvSettingsTip = null;
		target.swSettings = null;
		target.tvSettingsValue = null;
		target.divider = null;
	}
}
