/*
 * Callback for a platform request's result: a value, a PlatformException, or a cancellation.
 */
package app.platform

interface PlatformListener<T> {

    fun onSuccess(value: T)

    fun onError(e: PlatformException)

    fun onCancel()
}
