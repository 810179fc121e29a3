/*
 * Data holder with one authorized flag, visible only inside this module.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import androidx.annotation.Keep

@Keep
internal data class SportResponse(
    val authorized:Boolean
)
