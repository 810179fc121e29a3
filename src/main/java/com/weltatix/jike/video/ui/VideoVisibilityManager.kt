package com.weltatix.jike.video.ui

/**
 * The lists that want to hear when video playback should follow visibility register here.
 */
object VideoVisibilityManager {

    private val listeners = LinkedHashSet<(Boolean) -> Unit>()

    @JvmStatic
    fun register(listener: (Boolean) -> Unit) {
        listeners.add(listener)
    }

    @JvmStatic
    fun unregister(listener: (Boolean) -> Unit) {
        listeners.remove(listener)
    }
}
