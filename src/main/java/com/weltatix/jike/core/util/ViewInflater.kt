package com.weltatix.jike.core.util

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Layout inflation helpers. [inflate] takes the parent only for its layout params and never
 * attaches; [inflateInto] adds the inflated layout to the container.
 */
object ViewInflater {

    @JvmStatic
    @JvmOverloads
    fun inflate(context: Context, @LayoutRes layout: Int, parent: ViewGroup? = null): View =
        LayoutInflater.from(context).inflate(layout, parent, false)

    /** Inflates [layout] for [parent], as the list adapters do with a layout id as view type. */
    @JvmStatic
    fun inflate(@LayoutRes layout: Int, parent: ViewGroup): View = inflate(parent.context, layout, parent)

    /** Inflates [layout] into [container] and returns the container. */
    @JvmStatic
    fun inflateInto(context: Context, @LayoutRes layout: Int, container: ViewGroup): View =
        LayoutInflater.from(context).inflate(layout, container, true)

    @JvmStatic
    fun inflateInto(@LayoutRes layout: Int, container: ViewGroup): View = inflateInto(container.context, layout, container)

    @JvmStatic
    fun toGroup(view: View): ViewGroup = view as ViewGroup

    /** The view's bounds in screen coordinates. */
    @JvmStatic
    fun getScreenRect(view: View): Rect {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }
}
