/*
 * Collects GL layers and their rectangles in the order they are placed.
 */
package app.video.capture

import android.graphics.RectF
import app.gl.GlLayer

open class ShapeLayoutBuilder {
    private val layers = ArrayList<GlLayer>()

    /**
     * Sets the rect on the layer itself, so placing one layer twice keeps the last rect and lists
     * the layer twice.
     */
    fun GlLayer.place(position: RectF) {
        setRect(position)
        layers.add(this)
    }

    /**
     * The member extension above compiles to the same JVM signature, so this method needs a
     * different JVM name.
     */
    @JvmName("placeLayer")
    fun place(layer: GlLayer, position: RectF) = layer.place(position)

    fun defaultRect(): RectF {
        return RectF(0f, 0f, 1f, 1f)
    }

    fun copyItems(): List<GlLayer> {
        return layers.toList()
    }
}
