/*
 * Paging key for live chat lists, carrying an optional min and max id.
 */
package com.weltatix.jike.data.server.response.live

import androidx.annotation.Keep

@Keep
data class LiveChatListLoadMoreKey(val minId: String? = null, val maxId: String? = null) {
    companion object {
        /**
         * A null id gives no key rather than a key with both bounds null.
         */
        fun ofMaxId(maxId: String?): LiveChatListLoadMoreKey? {
            return if (maxId != null) LiveChatListLoadMoreKey(maxId = maxId) else null
        }

        fun ofMinId(minId: String?): LiveChatListLoadMoreKey? {
            return if (minId != null) LiveChatListLoadMoreKey(minId = minId) else null
        }
    }
}
