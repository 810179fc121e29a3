/*
 * Beginner switch and hybrid URL; the switch defaults to off.
 */
package com.weltatix.jike.data.server.meta

import androidx.annotation.Keep

@Keep
data class BeginnerConfig(
		val beginnerSwitchOn: Boolean = false,
		val beginnerHybridUrl: String = ""
)
