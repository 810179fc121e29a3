package app.image2

/**
 * Receives what GlideImageRequest.intoWithListener loads: the resource once it is ready, and the
 * last delivered resource (null if none) when the target is cleared.
 */
interface ImageCallback<T> {
    fun onLoaded(data: T)

    fun onCleared(data: T?)
}
