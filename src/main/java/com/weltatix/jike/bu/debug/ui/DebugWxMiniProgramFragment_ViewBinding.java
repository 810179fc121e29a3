/*
 * Binds the fragment's five view fields to views found by id in the given root view, and clears
 * them again in unbind.
 */
package com.weltatix.jike.bu.debug.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.RgSettingTab;

public final class DebugWxMiniProgramFragment_ViewBinding implements Unbinder {
	private DebugWxMiniProgramFragment target;

	/**
	 * Each findRequired call throws if the id is missing or the view has the wrong type, so the
	 * layout must contain all five ids. The quoted string names the field in that error.
	 */
	public DebugWxMiniProgramFragment_ViewBinding(DebugWxMiniProgramFragment target, View source) {
		this.target = target;

		target.layWmpPreviewType = Utils.findRequiredViewAsType(source, R.id.layWmpPreviewType, "field 'layWmpPreviewType'", RgSettingTab.class);
		target.layWmpDisable = Utils.findRequiredViewAsType(source, R.id.layWmpDisable, "field 'layWmpDisable'", RgSettingTab.class);
		target.etId = Utils.findRequiredViewAsType(source, R.id.etId, "field 'etId'", EditText.class);
		target.etPath = Utils.findRequiredViewAsType(source, R.id.etPath, "field 'etPath'", EditText.class);
		target.btnOk = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk'");
	}

	@Override
	public void unbind() {
		DebugWxMiniProgramFragment target = this.target;
		// A second unbind throws instead of doing nothing. The stored target is cleared before the
		// fields are, so the binding keeps no reference afterwards.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.layWmpPreviewType = null;
		target.layWmpDisable = null;
		target.etId = null;
		target.etPath = null;
		target.btnOk = null;
	}
}
