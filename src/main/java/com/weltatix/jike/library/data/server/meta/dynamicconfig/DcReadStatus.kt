/*
 * Holds mutable width, height and duration visibility thresholds.
 */
package com.weltatix.jike.library.data.server.meta.dynamicconfig

import androidx.annotation.Keep

@Keep
class DcReadStatus {

    var widthPercentage = 0.7f

    var heightPercentage = 0.4f

    var durationThreshold = 1000L

    /**
     * Pairs width first and height second, so the defaults give (0.7, 0.4).
     */
    fun validVisibleRatios(): Pair<Float, Float> = widthPercentage to heightPercentage
}
