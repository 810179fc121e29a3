/*
 * Alert dialog payload whose fields all start as null.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import androidx.annotation.Keep

@Keep
class HybridPayloadAlert {
    var title: String? = null

    var message: String? = null

    var imageUrl: String? = null

    var positiveButtonText: String? = null

    var negativeButtonText: String? = null

    /**
     * Needs the title, the image URL and the positive button text. The message and the negative
     * button text may stay null.
     */
    fun isValid(): Boolean {
        return title != null
                && imageUrl != null
                && positiveButtonText != null
    }
}
