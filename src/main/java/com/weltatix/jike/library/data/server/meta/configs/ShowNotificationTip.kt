/*
 * Carries a single Long value, ts, as its only field.
 */
package com.weltatix.jike.library.data.server.meta.configs

import androidx.annotation.Keep

@Keep
data class ShowNotificationTip(val ts: Long)
