/*
 * Carries an AIGC watermark that AIGCWatermarkReader fills with Gson, which matches JSON keys to
 * these exact property names.
 */
package com.weltatix.jike.library.utils.aigc

import androidx.annotation.Keep

@Keep
data class AIGCWatermark(val Label: String,
                         val ContentProducer: String,
                         val ProductId: String,
                         val ReservedCode1: String,
                         val ContentPropagator: String?,
                         val PropagateId: String?,
                         val ReservedCode2: String?)
