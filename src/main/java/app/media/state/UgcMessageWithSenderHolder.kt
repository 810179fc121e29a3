package app.media.state

import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage

/**
 * Asks the media player to queue the audio of [message] to play next.
 */
class UgcMessageWithSenderHolder(val message: UgcMessage)
