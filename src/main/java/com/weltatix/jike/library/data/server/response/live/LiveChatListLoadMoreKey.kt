/*
 * Builds a paging cursor for live chat lists; each factory sets exactly one bound.
 */
package com.weltatix.jike.library.data.server.response.live

import androidx.annotation.Keep

@Keep
data class LiveChatListLoadMoreKey(val minId: String? = null, val maxId: String? = null) {

    companion object {
        /**
         * Returns null for a null id rather than a key with both bounds empty, so callers can tell
         * when no cursor exists.
         */
        fun ofMinId(minId: String?): LiveChatListLoadMoreKey? {
            if (minId != null) {
                return LiveChatListLoadMoreKey(minId =  minId, maxId =  null)
            }
            return null
        }

        /**
         * Gives only a maxId, with minId left null; ofMaxId(null) yields null.
         */
        fun ofMaxId(maxId: String?): LiveChatListLoadMoreKey? {
            if (maxId != null) {
                return LiveChatListLoadMoreKey(minId =  null, maxId =  maxId)
            }
            return null
        }
    }

}
