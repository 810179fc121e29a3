/*
 * Wraps any failure from taking a story photo so it is reported to the crash reporter under its
 * own type.
 */
package media

class CameraPhotoException(cause: Throwable) : RuntimeException(cause)
