/*
 * Builds a settings row from an inflated layout with an icon, title, tip, value text, switch and
 * divider. XML attributes decide which of these show. The switch methods act only while the switch
 * is visible, so the switch must be shown before setSwCheckAction is called. setChecked raises
 * internalChange around its assignment, and the stream from setSwCheckAction filters on that flag,
 * so only user changes reach the consumer. toggleDelayed posts toggleRunnable to flip the switch
 * later, and any reported user change removes that pending flip.
 */
package com.weltatix.jike.library.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.ui.sheet.SettingsTabBinding
import app.util.ViewBinder
import com.weltatix.jike.library.widget.R
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout
import com.jakewharton.rxbinding3.widget.checkedChanges
import app.logging.LogForest
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class RgSettingTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GradualRelativeLayout(context, attrs, defStyleAttr) {

    private val binding: SettingsTabBinding
    /**
     * This is true only during the synchronous assignment in setChecked, which is when the
     * checked-change event fires.
     */
    private var internalChange: Boolean = false
    /**
     * One instance is kept so that removeCallbacks can find and drop the runnable that postDelayed
     * queued.
     */
    private val toggleRunnable = Runnable { this.toggleChecked() }

    init {
        binding = ViewBinder.inflate(SettingsTabBinding::class.java, context, this, true)
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.RgSettingTab).apply {
            // Only attributes set in XML are visited. If both settings_text and
            // settings_show_switch are set, whichever is read later decides whether the switch
            // shows.
            for (i in 0 until indexCount) {
                val attr = getIndex(i)
                if (attr == R.styleable.RgSettingTab_settings_icon) {
                    binding.ivSettingsIcon.setImageDrawable(getDrawable(attr))
                    binding.ivSettingsIcon.visibility = View.VISIBLE
                } else if (attr == R.styleable.RgSettingTab_settings_title) {
                    binding.tvSettingsTitle.text = getString(attr)
                } else if (attr == R.styleable.RgSettingTab_settings_tip) {
                    val tip = getString(attr)
                    binding.tvSettingsTip.text = tip
                    // A null or empty tip hides the tip view.
                    binding.tvSettingsTip.visibility = if (tip?.isNotEmpty() == true) View.VISIBLE else View.GONE
                } else if (attr == R.styleable.RgSettingTab_settings_text) {
                    // A text value takes the switch's place.
                    binding.swSettings.visibility = View.GONE
                    binding.tvSettingsValue.visibility = View.VISIBLE
                    binding.tvSettingsValue.text = getString(attr)
                } else if (attr == R.styleable.RgSettingTab_settings_show_switch) {
                    binding.swSettings.visibility = if (getBoolean(attr, false)) View.VISIBLE else View.GONE
                    // A false value leaves the value text as it was.
                    if (getBoolean(attr, false)) {
                        binding.tvSettingsValue.visibility = View.GONE
                    }
                } else if (attr == R.styleable.RgSettingTab_settings_show_divider) {
                    binding.divider.visibility = if (getBoolean(attr, false)) View.VISIBLE else View.GONE
                }
            }
            recycle()
        }
    }

    fun getTitle(): String = binding.tvSettingsTitle.text.toString()

    fun setChecked(checked: Boolean) {
        // Nothing happens when the switch is hidden or already in the requested state, so no event
        // is produced.
        if (binding.swSettings.visibility == View.VISIBLE && checked != binding.swSettings.isChecked) {
            internalChange = true
            binding.swSettings.isChecked = checked
            internalChange = false
        }
    }

    fun setSettingsValue(text: String) {
        binding.tvSettingsValue.visibility = View.VISIBLE
        binding.tvSettingsValue.text = text
    }

    fun setSwCheckAction(checkAction: Consumer<Boolean>) {
        if (binding.swSettings.visibility == View.VISIBLE) {
            // checkedChanges emits the current state on subscribe, and skip(1) drops that
            // emission. doOnNext cancels any pending delayed flip once the user changes the
            // switch.
            binding.swSettings.checkedChanges().skip(1L)
                    .filter { !internalChange }
                    .doOnNext { this.removeCallbacks(toggleRunnable) }
                    .safeSubscribeWith(checkAction)
        }
    }

    fun setSwEnable(enable: Boolean) {
        if (binding.swSettings.visibility == View.VISIBLE) {
            binding.swSettings.isEnabled = enable
        }
    }

    /** Flips the switch back after a moment (a save that failed); a change by the user first cancels it. */
    fun toggleDelayed() {
        // Each call queues another flip 250 ms later.
        postDelayed(toggleRunnable, 250)
    }

    private fun toggleChecked() {
        // Going through setChecked marks the flip as internal, so checkAction does not receive it.
        this.setChecked(!binding.swSettings.isChecked)
    }
}

/** Subscribes with [consumer]; an error ends the stream and is logged instead of thrown. */
private fun <T : Any> Observable<T>.safeSubscribeWith(consumer: Consumer<T>): Disposable =
    subscribe(consumer, Consumer { LogForest.error(t = it) })
