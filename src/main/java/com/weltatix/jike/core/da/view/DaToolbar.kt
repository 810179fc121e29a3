/*
 * A Toolbar that follows night mode through a NightAttacher and routes click listeners through a
 * ClickDelegate. When EmojiFlags.enabled is set, it passes titles through EmojiCompat before they
 * are shown.
 */
package com.weltatix.jike.core.da.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.emoji2.text.EmojiCompat
import com.weltatix.jike.core.R
import com.weltatix.jike.core.da.ClickDelegate
import com.weltatix.jike.core.da.view.emoji.EmojiFlags
import com.weltatix.jike.core.callback.ArgsCallback
import com.weltatix.jike.core.callback.NightCallback
import com.weltatix.jike.core.night.NightAttacher
import com.weltatix.jike.core.night.NightModeView

class DaToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = R.attr.toolbarStyle) : Toolbar(context, attrs, defStyle), NightModeView {

    private val clickDelegate = ClickDelegate()

    private lateinit var attacher: NightAttacher

    init {
        if (!isInEditMode) {
            attacher = NightAttacher(this, attrs)
        }
    }

    /**
     * Unmarked listeners go to the delegate. Only null or DaClickMarker listeners reach the
     * platform Toolbar.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        if (l != null && l !is ClickDelegate.DaClickMarker) {
            clickDelegate.setListener(this, l)
            return
        }
        super.setOnClickListener(l)
    }

    /**
     * Only this CharSequence overload is intercepted. The title is processed first, and the base
     * Toolbar receives the processed result.
     */
    override fun setTitle(title: CharSequence) {
        if (EmojiFlags.enabled) {
            super.setTitle(EmojiCompat.get().process(title))
            return
        }

        super.setTitle(title)
    }

    override fun applyNightMode() {
        // Set on every pass, whatever the mode, before the background is reapplied. The popup
        // theme therefore stays the light AppCompat theme.
        popupTheme = R.style.Theme_AppCompat_Light
        attacher.applyBackground()
        attacher.refresh()
    }

    override fun setNightCallback(callback: NightCallback) {
        attacher.setNightCallback(callback)
    }

    override fun setNightCallback(callback: ArgsCallback<Boolean>) {
        attacher.setNightCallback(callback)
    }
}
