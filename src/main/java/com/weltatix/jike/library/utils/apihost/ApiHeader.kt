/*
 * Holds a name together with one header key and its value.
 */
package com.weltatix.jike.library.utils.apihost

import androidx.annotation.Keep

@Keep
data class ApiHeader(val name: String, val key: String, val value: String)
