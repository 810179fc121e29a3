/*
 * A text view that follows night mode for text color and background, and sends click listeners
 * through a ClickDelegate. When EmojiFlags.enabled is set, it runs incoming text through
 * EmojiCompat. After each layout pass on API 26 and up, it drops the static layout that a
 * DynamicLayout holds. When the styled attribute enables it, it also adjusts its bottom margin so
 * the spacing of the last line matches the other lines. The margin change is posted, and it is
 * applied only if the layout it was measured against is still current.
 */
package com.weltatix.jike.core.da.view

import android.content.Context
import android.text.DynamicLayout
import android.text.Layout
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.util.Pair
import androidx.emoji2.text.EmojiCompat
import com.weltatix.jike.core.R
import com.weltatix.jike.core.da.ClickDelegate
import com.weltatix.jike.core.da.view.emoji.EmojiFlags
import com.weltatix.jike.core.callback.ArgsCallback
import com.weltatix.jike.core.callback.NightCallback
import com.weltatix.jike.core.log.Logger
import com.weltatix.jike.core.night.NightAttacher
import com.weltatix.jike.core.night.NightModeView
import com.weltatix.jike.core.util.VersionUtil
import com.weltatix.jike.ktx.common.useStyledAttributes
import org.joor.Reflect

open class DaTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.textViewStyle) : AppCompatTextView(context, attrs, defStyle), NightModeView {

    /**
     * Read from tv_enable_last_line_extra. It turns on the bottom margin adjustment in onLayout.
     */
    private var lastLineExtra = false

    protected lateinit var attacher: NightAttacher
    private var skipNightMode = false

    private val clickDelegate = ClickDelegate()

    /**
     * Pairs the hash code of a DynamicLayout with its Reflect wrapper. Repeated layout passes over
     * the same object then reuse the wrapper instead of building a new one.
     */
    private var staticLayoutCache: Pair<Int, Reflect>? = null

    init {
        if (VersionUtil.supportsBreakStrategy()) {
            breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
        }
        useStyledAttributes(attrs, R.styleable.DaTextView) {
            lastLineExtra = getBoolean(R.styleable.DaTextView_tv_enable_last_line_extra, false)
        }
        if (!isInEditMode) {
            attacher = NightAttacher(this, attrs)
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        if (l != null && l !is ClickDelegate.DaClickMarker) {
            clickDelegate.setListener(this, l)
            return
        }
        super.setOnClickListener(l)
    }

    val textColor: Int?
        get() = attacher.getTextColor()

    private fun clearStaticLayoutCache(layout: DynamicLayout) {
        try {
            val hashCode = layout.hashCode()
            // A cached wrapper is reused only when the hash matches. Any other layout gets a fresh
            // wrapper, which replaces the cache.
            val reflector = staticLayoutCache?.takeIf {
                it.first == hashCode && it.second != null
            }?.second
                    ?: Reflect.on(layout).also {
                        staticLayoutCache = Pair(hashCode, it)
                    }
            reflector.set("sStaticLayout", null)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val layout = layout ?: return

        if (VersionUtil.isAtLeast(26) && layout is DynamicLayout) {
            // drop the static layout that DynamicLayout keeps cached
            clearStaticLayoutCache(layout)
        }
        if (lastLineExtra) {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                val paddingBottom = layout.bottomPadding + paint.fontMetricsInt.descent
                val lastLineExtra = layout.getLineDescent(lineCount - 1)
                val expectedMargin = if (paddingBottom == lastLineExtra) lineSpacingExtra.toInt() else 0

                if (params.bottomMargin != expectedMargin) {
                    post {
                        // only apply while the measured layout is still current
                        if (this.layout === layout) {
                            params.bottomMargin = expectedMargin
                            layoutParams = params
                        }
                    }
                }
            }
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (text != null && EmojiFlags.enabled) {
            super.setText(EmojiCompat.get().process(text), type)
            return
        }
        super.setText(text, type)
    }

    override fun applyNightMode() {
        if (skipNightMode) {
            return
        }

        attacher.applyTextColor()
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
