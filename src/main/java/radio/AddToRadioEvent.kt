package radio

import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage

/**
 * Posted on the bus when the user adds an audio message to the radio playlist from its menu.
 */
class AddToRadioEvent(val message: UgcMessage)
