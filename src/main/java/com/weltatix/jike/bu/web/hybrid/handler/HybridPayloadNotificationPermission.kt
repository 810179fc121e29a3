/*
 * Permission prompt payload with a title, a message and two button labels.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import androidx.annotation.Keep

@Keep
class HybridPayloadNotificationPermission {
    var title: String = ""

    var message: String = ""

    var positiveButtonText: String? = null

    var negativeButtonText: String? = null

    /**
     * An empty title counts as having no title.
     */
    fun hasTitle(): Boolean {
        return title.isNotEmpty()
    }

    /**
     * Both button texts must be non-null and non-empty. The title and message are not checked.
     */
    fun isValid(): Boolean {
        return positiveButtonText.isNullOrEmpty().not() && negativeButtonText.isNullOrEmpty().not()
    }
}
