package com.weltatix.jike.server

/**
 * The app's in-process servers, started and stopped by name (RgServerService runs "debug").
 * What a server serves is in no version of the tree: this keeps which ones are running.
 */
object ShortcutsScrollHelper {

    private val running = LinkedHashSet<String>()

    @Synchronized
    fun start(name: String) {
        running.add(name)
    }

    @Synchronized
    fun stop(name: String) {
        running.remove(name)
    }

    @Synchronized
    fun isRunning(name: String): Boolean = name in running
}
