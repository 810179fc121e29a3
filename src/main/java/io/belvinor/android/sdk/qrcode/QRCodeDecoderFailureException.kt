/*
 * Unchecked exception built only from a message string.
 */
package io.belvinor.android.sdk.qrcode

class QRCodeDecoderFailureException(message: String) : RuntimeException(message)
