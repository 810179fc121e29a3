/*
 * Pairs a UgcMessage with a sender, which stays null unless the two-argument constructor supplies
 * one.
 */
package app.user2

import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage

class UgcMessageWithSender(message: UgcMessage) {

    var message: UgcMessage = message
        private set
    var sender: Any? = null
        private set

    constructor(message: UgcMessage, sender: Any) : this(message) {
        this.sender = sender
    }
}
