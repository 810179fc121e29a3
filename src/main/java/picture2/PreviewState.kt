/*
 * Mutable record of one preview's image key, URL, size, position, index and timing. reset returns
 * every field to its initializer value, so an instance can be reused.
 */
package picture2

class PreviewState {
    var isInitialized: Boolean = false
    var position: Int = 0
    var imageKey: String = ""
    var width: Int = 0
    var imageUrl: String = ""
    var height: Int = 0
    var startTime: Long = 0L
    var duration: Long = 0L
    var index: Int = 0

    fun reset() {
        this.isInitialized = false
        this.position = 0
        this.imageKey = ""
        this.width = 0
        this.imageUrl = ""
        this.height = 0
        this.startTime = 0
        this.duration = 0
        this.index = 0
    }
}
