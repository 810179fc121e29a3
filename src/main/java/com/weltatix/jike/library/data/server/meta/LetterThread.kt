package com.weltatix.jike.library.data.server.meta

import androidx.annotation.Keep

/**
 * A conversation of letters in the inbox: the letter it started with, the latest reply and how
 * many letters lie between them.
 */
@Keep
data class LetterThread(
    val id: String = "",
    val primaryLetter: Letter = Letter(),
    val latestLetter: Letter? = null,
    val remainingLetterCount: Int = 0,
    val unread: Boolean = false,
)
