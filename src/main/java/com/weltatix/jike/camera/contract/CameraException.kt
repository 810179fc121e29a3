/*
 * Exception type carrying a message and an optional underlying cause.
 */
package com.weltatix.jike.camera.contract

class CameraException(message: String, cause: Throwable?) : Exception(message, cause)
