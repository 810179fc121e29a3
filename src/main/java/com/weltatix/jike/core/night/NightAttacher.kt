package com.weltatix.jike.core.night

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import com.weltatix.jike.core.callback.ArgsCallback
import com.weltatix.jike.core.callback.NightCallback

/**
 * The night-mode part of a view: it remembers the background resource the view was inflated with,
 * so applyBackground can resolve it again against the current (day or night) resources, and it
 * keeps the view's night callbacks, which run when they are set and on every refresh.
 */
class NightAttacher(private val view: View, attrs: AttributeSet?) {

    private val backgroundRes: Int =
        attrs?.getAttributeResourceValue(ANDROID_NS, "background", 0) ?: 0
    private val textColorRes: Int =
        attrs?.getAttributeResourceValue(ANDROID_NS, "textColor", 0) ?: 0
    private val tintRes: Int = attrs?.let {
        it.getAttributeResourceValue(ANDROID_NS, "tint", 0).takeIf { res -> res != 0 }
            ?: it.getAttributeResourceValue(APP_NS, "tint", 0)
    } ?: 0
    private var callback: NightCallback? = null
    private var compoundDrawables: Array<Drawable?> = emptyArray()

    /** An image view is dimmed at night unless this is set. */
    var disableShadow: Boolean = false
    private var argsCallback: ArgsCallback<Boolean>? = null

    private val isNight: Boolean
        get() = view.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    fun applyBackground() {
        if (backgroundRes != 0) {
            view.background = ContextCompat.getDrawable(view.context, backgroundRes)
        }
    }

    fun applyTint() {
        if (tintRes == 0) return
        val tint = ContextCompat.getColorStateList(view.context, tintRes)
        if (view is ImageView) {
            ImageViewCompat.setImageTintList(view, tint)
        } else {
            ViewCompat.setBackgroundTintList(view, tint)
        }
    }

    /** The text colour that the view's layout gave, resolved for the current mode, or null. */
    fun getTextColor(): Int? =
        if (textColorRes != 0) ContextCompat.getColor(view.context, textColorRes) else null

    fun applyTextColor() {
        if (textColorRes != 0 && view is TextView) {
            view.setTextColor(ContextCompat.getColorStateList(view.context, textColorRes))
        }
    }

    /** Keeps the text view's compound drawables, to be tinted again by updateCompoundDrawables. */
    fun prepareCompoundDrawables() {
        compoundDrawables = (view as? TextView)?.compoundDrawables ?: emptyArray()
    }

    fun updateCompoundDrawables() {
        compoundDrawables.forEach { drawableTinter.tint(view.context, it) }
        view.invalidate()
    }

    fun refresh() {
        if (view is ImageView) {
            if (isNight && !disableShadow) view.setColorFilter(NIGHT_SHADOW, PorterDuff.Mode.SRC_ATOP) else view.clearColorFilter()
        }
        callback?.call()
        argsCallback?.call(isNight)
    }

    fun setNightCallback(callback: NightCallback) {
        this.callback = callback
        callback.call()
    }

    fun setNightCallback(callback: ArgsCallback<Boolean>) {
        this.argsCallback = callback
        callback.call(isNight)
    }

    /** Dims drawables at night and leaves them plain by day. */
    class DrawableTinter {
        fun tint(context: Context, drawable: Drawable?) {
            drawable ?: return
            val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            if (night) drawable.mutate().setColorFilter(NIGHT_SHADOW, PorterDuff.Mode.SRC_ATOP) else drawable.clearColorFilter()
        }
    }

    companion object {
        private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
        private const val APP_NS = "http://schemas.android.com/apk/res-auto"
        private val NIGHT_SHADOW = Color.argb(0x33, 0, 0, 0)

        @JvmField
        val drawableTinter = DrawableTinter()
    }
}
