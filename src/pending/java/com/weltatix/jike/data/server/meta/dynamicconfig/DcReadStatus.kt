/*
 * Holds a dwell threshold and visible width and height fractions, which validVisibleRatios returns
 * as a pair with width first.
 */
package com.weltatix.jike.data.server.meta.dynamicconfig

import androidx.annotation.Keep

@Keep
class DcReadStatus {

    // 停留时长阈值及可见宽高比例
    var durationThreshold = 1000L
    var widthPercentage = 0.7f
    var heightPercentage = 0.4f

    fun validVisibleRatios() = Pair(widthPercentage, heightPercentage)

}
