/*
 * A helper built from a dimension resource takes an optional shadow colour and then attaches to a
 * view. The outline provider rounds the view by the resolved radius and clips it. The same radius
 * is also used as the elevation.
 */
package com.weltatix.jike.widget.view

import android.graphics.Outline
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.DimenRes

/**
 * Gives a view a shadow: a rounded outline with the given corner radius, cast in the given colour.
 */
class ShadowHelper private constructor(@DimenRes private val radiusRes: Int) {
    /**
     * Stays 0 unless setColor runs first. attachTo reads it only once.
     */
    private var color = 0

    fun setColor(color: Int) {
        this.color = color
    }

    fun attachTo(view: View) {
        // Resolved once, so the corner radius stays fixed. Width and height are read on each
        // outline call, so resizes are followed.
        val radius = view.resources.getDimension(radiusRes)
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        view.clipToOutline = true
        view.elevation = radius
        // Shadow colour setters exist only from API 28. Older devices keep the default shadow
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.outlineAmbientShadowColor = color
            view.outlineSpotShadowColor = color
        }
    }

    companion object {
        fun builder(@DimenRes radiusRes: Int) = ShadowHelper(radiusRes)
    }
}
