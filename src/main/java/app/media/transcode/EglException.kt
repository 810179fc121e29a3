/*
 * Exception raised when an EGL display, config, context or surface cannot be set up.
 */
package app.media.transcode

@Suppress("ConvertSecondaryConstructorToPrimary")
class EglException internal constructor(msg: String) : Exception(msg)
