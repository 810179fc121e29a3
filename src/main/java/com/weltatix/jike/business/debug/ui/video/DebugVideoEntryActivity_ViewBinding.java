/*
 * Connects DebugVideoEntryActivity's fields to views in its layout after the base activity binding
 * has run: two setting tabs, the play, original-post play, debug and compress buttons, and the
 * inputs for a target size in KB and for a target width and height, each with its confirm button.
 * Each lookup uses Butter Knife's required-view helpers, which throw if the id is missing or, for
 * typed lookups, if the view is not of the given class.
 */
package com.weltatix.jike.business.debug.ui.video;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;
import com.weltatix.jike.library.widget.view.RgSettingTab;

public final class DebugVideoEntryActivity_ViewBinding extends RgGenericActivity_ViewBinding {
  private DebugVideoEntryActivity target;

  public DebugVideoEntryActivity_ViewBinding(DebugVideoEntryActivity target, View source) {
    // The superclass constructor runs first, so the base binding's lookups happen before the ones
    // below.
    super(target, source);
    this.target = target;

    target.layVideoAutoPlay = Utils.findRequiredViewAsType(source, R.id.lay_debug_video_auto_play, "field 'layVideoAutoPlay'", RgSettingTab.class);
    target.layShowFirstFrameDuration = Utils.findRequiredViewAsType(source, R.id.lay_show_first_frame_duration, "field 'layShowFirstFrameDuration'", RgSettingTab.class);
    target.btnPlayVideo = Utils.findRequiredView(source, R.id.btn_play_video, "field 'btnPlayVideo'");
    target.btnPlayOriginalPostVideo = Utils.findRequiredView(source, R.id.btn_play_original_post_video, "field 'btnPlayOriginalPostVideo'");
    target.btnDebugVideo = Utils.findRequiredView(source, R.id.btn_debug_video, "field 'btnDebugVideo'");
    target.btnCompressVideo = Utils.findRequiredView(source, R.id.btn_compress_video, "field 'btnCompressVideo'");
    target.etCompressByteKB = Utils.findRequiredViewAsType(source, R.id.et_compress_byte_kb, "field 'etCompressByteKB'", EditText.class);
    target.btnCompressKbOk = Utils.findRequiredView(source, R.id.btn_compress_byte_kb_ok, "field 'btnCompressKbOk'");
    target.etCompressWidth = Utils.findRequiredViewAsType(source, R.id.et_compress_width, "field 'etCompressWidth'", EditText.class);
    target.etCompressHeight = Utils.findRequiredViewAsType(source, R.id.et_compress_height, "field 'etCompressHeight'", EditText.class);
    target.btnCompressSizeOk = Utils.findRequiredViewAsType(source, R.id.btn_compress_size_ok, "field 'btnCompressSizeOk'", Button.class);
  }


}
