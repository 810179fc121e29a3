package app.media.state

import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage

/**
 * Holds a single UgcMessage and, when given, the object that posted it.
 */
class UgcMessageHolder(val message: UgcMessage, val source: Any? = null)
