package com.weltatix.jike.business.customtopic.ui.widget

import androidx.annotation.DimenRes
import com.weltatix.jike.core.util.ResourceUtils

/**
 * Scales a layout's design dimens to the size it is given: the design width (and height) dimens
 * against the measured width (and height), the smaller ratio keeping the design's proportions.
 */
class DimenScaler private constructor(private val ratio: Float) {

    constructor(@DimenRes widthRes: Int, @DimenRes heightRes: Int, width: Int, height: Int) :
            this(Math.min(width / ResourceUtils.getDimension(widthRes), height / ResourceUtils.getDimension(heightRes)))

    constructor(@DimenRes widthRes: Int, width: Int, @Suppress("UNUSED_PARAMETER") height: Int) :
            this(width / ResourceUtils.getDimension(widthRes))

    infix fun scale(@DimenRes res: Int): Int = (ResourceUtils.getDimension(res) * ratio).toInt()

    companion object {
        /** A design dimen as this screen's pixels, for the screens that size their views by hand. */
        @JvmStatic fun getSize(@DimenRes res: Int): Int = ResourceUtils.getDimen(res)
    }
}
