package com.weltatix.jike.bu.debug.ui

import app.rxlifecycle.PreferenceProperty
import com.weltatix.jike.bu.sso.domain.WxMiniProgramInfo

/**
 * The mini program switches of the debug page, kept in the preferences: preview builds, mini
 * programs off, and a target (id and path) that stands until it is cleared.
 */
object WxMiniProgramDebugger {
    private var preview by PreferenceProperty("debug_wmp_preview_type", false)
    private var off by PreferenceProperty("debug_wmp_disabled", false)
    private var targetId by PreferenceProperty("debug_wmp_target_id", "")
    private var targetPath by PreferenceProperty("debug_wmp_target_path", "")

    fun previewType() = preview

    fun setPreviewType(enabled: Boolean) {
        preview = enabled
    }

    fun disabled() = off

    fun setDisabled(disabled: Boolean) {
        off = disabled
    }

    var target: WxMiniProgramInfo?
        get() = if (targetId.isEmpty()) null else WxMiniProgramInfo(targetId, targetPath)
        set(value) {
            targetId = value?.id ?: ""
            targetPath = value?.path ?: ""
        }
}
