/*
 * Keep-annotated record tying an id and a Long ts to a userId.
 */
package com.weltatix.jike.library.database.model

import androidx.annotation.Keep

@Keep
data class MessageRecordEntity constructor(
        val id: String,
        val ts: Long,
        val userId: String
)
