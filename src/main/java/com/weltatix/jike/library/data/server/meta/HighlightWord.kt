package com.weltatix.jike.library.data.server.meta

import androidx.annotation.Keep

/**
 * The search keywords the server marks for highlighting in a result, with how often they may be
 * highlighted in one text and in each keyword.
 */
@Keep
data class HighlightWord(
    val words: List<String> = emptyList(),
    val totalMaxHighlightTime: Int = 0,
    val singleMaxHighlightTime: Int = 0,
)
