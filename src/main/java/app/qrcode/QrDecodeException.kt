/*
 * Unchecked exception with a message, thrown by QrDecoderChain when every decoder fails.
 */
package app.qrcode

class QrDecodeException(message: String) : RuntimeException(message)
