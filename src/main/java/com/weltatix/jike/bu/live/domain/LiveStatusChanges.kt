/*
 * Holds a previous and a next status, both as non-null Strings.
 */
package com.weltatix.jike.bu.live.domain

import androidx.annotation.Keep

@Keep
data class LiveStatusChanges(val old: String, val new: String)
