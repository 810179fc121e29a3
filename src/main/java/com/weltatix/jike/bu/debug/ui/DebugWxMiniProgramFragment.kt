/*
 * Debug screen for setting mini program debugging options on WxMiniProgramDebugger. Two switches
 * start from the debugger's current values and write each toggle back at once through
 * applyPreviewType and applyDisable. The id and path fields are only read when OK is tapped, which
 * sets the debug target and closes the hosting activity.
 */
package com.weltatix.jike.bu.debug.ui

import android.view.View
import android.widget.EditText
import butterknife.BindView
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.bu.sso.domain.WxMiniProgramInfo
import com.weltatix.jike.helper.ViewHelper
import com.weltatix.jike.ui.fragment.BaseFragment
import app.rxlifecycle.bindObservable as bindLifecycle
import com.weltatix.jike.library.widget.view.RgSettingTab

class DebugWxMiniProgramFragment : BaseFragment() {

    @BindView(R.id.layWmpPreviewType)
    lateinit var layWmpPreviewType: RgSettingTab
    @BindView(R.id.layWmpDisable)
    lateinit var layWmpDisable: RgSettingTab

    override fun getTitle(): String {
        return "调试小程序"
    }

    override fun onViewCreated(view: View) {
        ViewHelper.adjustContainer(view)

        layWmpPreviewType.setChecked(WxMiniProgramDebugger.previewType())
        layWmpPreviewType.setSwCheckAction(this::applyPreviewType)

        layWmpDisable.setChecked(WxMiniProgramDebugger.disabled())
        layWmpDisable.setSwCheckAction(this::applyDisable)

        // The subscription is tied to this fragment's lifecycle through bindLifecycle.
        btnOk.clicks()
            .bindLifecycle(fragment())
            .subscribe {
                // 小程序 id 为空时清除调试目标
                val info = if (etId.text.isEmpty()) null else WxMiniProgramInfo(etId.text.toString(), etPath.text.toString())
                // With an empty id the path is ignored and the target becomes null. For example,
                // id "" with path "pages/a" clears the target, while id "x" with an empty path
                // keeps an empty path.
                WxMiniProgramDebugger.target = info
                // This finishes the whole hosting activity, not just this fragment.
                baseActivity().finish()
            }
    }

    private fun applyPreviewType(enabled: Boolean) {
        WxMiniProgramDebugger.setPreviewType(enabled)
    }

    private fun applyDisable(disabled: Boolean) {
        WxMiniProgramDebugger.setDisabled(disabled)
    }

    @BindView(R.id.etId)
    lateinit var etId: EditText

    @BindView(R.id.etPath)
    lateinit var etPath: EditText

    @BindView(R.id.btnOk)
    lateinit var btnOk: View

    override fun getLayoutId(): Int {
        return R.layout.fragment_debug_wx_mp
    }
}
