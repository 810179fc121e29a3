/*
 * Optional context for a share: a UgcMessage, null by default, and a ContentInfo that defaults to
 * one built through ContentInfoDsl from a new builder.
 */
package app.share5

import com.ralrero.jike.proto.ContentInfo
import com.ralrero.jike.proto.ContentInfoDsl
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage

data class ShareExtra(
    val message: UgcMessage? = null,
    val contentInfo: ContentInfo = ContentInfoDsl.create(ContentInfo.newBuilder()).build()
) {
    companion object {
        private val EMPTY = ShareExtra()
    }
}
