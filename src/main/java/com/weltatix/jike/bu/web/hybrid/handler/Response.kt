/*
 * Plain class with a single result flag; equality is by reference, not value.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import androidx.annotation.Keep

@Keep
class Response(
    val result: Boolean
)
