/*
 * A settings row inflated from layout_rg_setting_tab, with an icon, title, value text, tip,
 * divider and switch set from XML attributes. The switch and the value text exclude each other;
 * when both are set, the attribute handled later wins. Methods that touch the switch act only
 * while it is visible, so they depend on the XML having enabled it. setChecked and scheduleToggle
 * change the switch from code. programmaticCheck is true during those changes and is read by the
 * predicate in setSwCheckAction.
 */
package com.weltatix.jike.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.weltatix.jike.R
import f.g.a.d.b_2
import h.b.o0.f_2
import kotlinx.android.synthetic.main.layout_rg_setting_tab.view.*

class RgSettingTab @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GradualRelativeLayout(ctx, attrs, defStyleAttr) {

    init {
        applyAttributes(ctx, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.layout_rg_setting_tab, this, true)
        context.obtainStyledAttributes(attrs, R.styleable.RgSettingTab).apply {
            val indexCount = indexCount
            // getIndex visits only attributes present in the XML; each number is a position in
            // R.styleable.RgSettingTab.
            for (i in 0 until indexCount) {
                val attr = getIndex(i)
                when (attr) {
                    0 -> {
                        ivSettingsIcon.setImageDrawable(getDrawable(attr))
                        ivSettingsIcon.visibility = View.VISIBLE
                    }
                    5 -> tvSettingsTitle.text = getString(attr)
                    2 -> {
                        swSettings.visibility = if (getBoolean(attr, false)) View.VISIBLE else View.GONE
                        if (getBoolean(attr, false)) {
                            // 当有滑动开关时，文字提示要隐藏
                            tvSettingsValue.visibility = View.GONE
                        }
                    }
                    3 -> {
                        // 显示文字时，滑动开关要隐藏
                        swSettings.visibility = View.GONE
                        tvSettingsValue.visibility = View.VISIBLE
                        tvSettingsValue.text = getString(attr)
                    }
                    4 -> getString(attr).let {
                        tvSettingsTip.text = it
                        // An empty or missing tip hides the tip view.
                        tvSettingsTip.visibility = if (!it.isNullOrEmpty()) View.VISIBLE else View.GONE
                    }
                    1 -> divider.visibility = if (getBoolean(attr, false)) View.VISIBLE else View.GONE
                }
            }
            // The TypedArray must be recycled once it has been read.
            recycle()
        }
    }

    val title: String
        get() = tvSettingsTitle.text.toString()

    private var programmaticCheck = false

    fun setChecked(checked: Boolean) {
        // Does nothing if the switch is hidden or already in the requested state.
        if (swSettings.visibility == View.VISIBLE && checked != swSettings.isChecked) {
            programmaticCheck = true
            swSettings.isChecked = checked
            programmaticCheck = false
        }
    }

    // Wires the action only if the switch is already visible; the lambda before it cancels any
    // toggle queued by scheduleToggle.
    fun setSwCheckAction(action: f_2<Boolean>) {
        if (swSettings.visibility == View.VISIBLE) {
            b_2.a(swSettings)
                    .C0(1)
                    .Q { !programmaticCheck }
                    .I { removeCallbacks(toggleRunnable) }
                    .c(action)
        }
    }

    // Goes through setChecked, so programmaticCheck is set while the switch flips.
    private val toggleRunnable = Runnable { setChecked(!swSettings.isChecked) }
    fun scheduleToggle() {
        // Flips the switch after 250 ms unless the lambda in setSwCheckAction removes this
        // runnable first.
        postDelayed(toggleRunnable, 250)
    }

    fun setSettingsValue(value: String) {
        tvSettingsValue.visibility = View.VISIBLE
        tvSettingsValue.text = value
    }

    fun setSwEnable(enable: Boolean) {
        if (swSettings.visibility == View.VISIBLE) {
            swSettings.isEnabled = enable
        }
    }

}
