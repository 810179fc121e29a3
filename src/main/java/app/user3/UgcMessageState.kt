/*
 * Pairs a UgcMessage with its checked flag as one immutable value.
 */
package app.user3

import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage

class UgcMessageState(
    val message: UgcMessage,
    val checked: Boolean,
)
