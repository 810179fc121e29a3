package app.media.state

import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage

/**
 * Holds a single UgcMessage and no other state.
 */
class UgcMessageHolder(val message: UgcMessage)
