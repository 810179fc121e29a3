/*
 * Binds a DebugWxMiniProgramFragment's two setting tabs, its id and path EditTexts and an ok
 * button from source, and nulls all five on unbind, which may run only once.
 */
package com.weltatix.jike.business.debug.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.RgSettingTab;

public final class DebugWxMiniProgramFragment_ViewBinding implements Unbinder {
  private DebugWxMiniProgramFragment target;

  public DebugWxMiniProgramFragment_ViewBinding(DebugWxMiniProgramFragment target, View source) {
    this.target = target;

    // Both tabs must be RgSettingTab instances; any other view class under these ids throws
    // IllegalStateException at construction.
    target.layWmpPreviewType = Utils.findRequiredViewAsType(source, R.id.lay_wmp_preview_type, "field 'layWmpPreviewType'", RgSettingTab.class);
    target.layWmpDisable = Utils.findRequiredViewAsType(source, R.id.lay_wmp_disable, "field 'layWmpDisable'", RgSettingTab.class);
    target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
    target.etPath = Utils.findRequiredViewAsType(source, R.id.et_path, "field 'etPath'", EditText.class);
    // btn_ok is only required to exist; it is kept as a plain View.
    target.btnOk = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
  }

  @Override
  public void unbind() {
    DebugWxMiniProgramFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layWmpPreviewType = null;
    target.layWmpDisable = null;
    target.etId = null;
    target.etPath = null;
    target.btnOk = null;
  }
}
