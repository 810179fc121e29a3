/*
 * Wraps any failure from recording a story video so it is reported to the crash reporter under its
 * own type.
 */
package media

class CameraRecordException(cause: Throwable) : RuntimeException(cause)
