/*
 * Wraps the watermark as the AIGC field of the EXIF user-comment JSON.
 */
package com.weltatix.jike.library.utils.aigc

import androidx.annotation.Keep

@Keep
data class AIGCWatermarkUserComment(val AIGC: AIGCWatermark)
