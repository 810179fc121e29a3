/*
 * Beginner switch and hybrid URL, both off and empty by default.
 */
package com.weltatix.jike.library.data.server.meta

import androidx.annotation.Keep

@Keep
data class BeginnerConfig(
    val beginnerSwitchOn: Boolean = false,
    val beginnerHybridUrl: String = ""
)
