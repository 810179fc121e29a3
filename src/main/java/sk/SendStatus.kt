package sk

/**
 * Sending state of a chat message written on this device: SENDING while the request runs, FAIL
 * when it failed and can be resent. Messages from the server carry none.
 */
enum class SendStatus {
    SENDING,
    FAIL
}
