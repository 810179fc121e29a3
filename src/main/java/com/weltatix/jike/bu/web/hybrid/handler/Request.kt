/*
 * Data holder for a single scheme string; as a plain class, it is compared by reference.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import androidx.annotation.Keep

@Keep
class Request(
    val scheme: String
)
