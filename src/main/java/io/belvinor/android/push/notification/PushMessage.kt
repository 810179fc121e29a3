/*
 * Extends the base push message with an optional Extra carrying a style; the companion names the
 * two style values, image and text.
 */
package io.belvinor.android.push.notification

import androidx.annotation.Keep
import io.belvinor.android.push.core.domain.BasePushMessage

@Keep
class PushMessage : BasePushMessage() {
    companion object {
        const val STYLE_IMAGE = "image"
        const val STYLE_TEXT = "text"
    }

    var extra: Extra? = null
}
