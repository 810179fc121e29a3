/*
 * Plain mutable holder of an id, a type and a timestamp, defaulting to empty strings and zero.
 */
package video.preview

class TypedRef {
    var id: String = ""
    var type: String = ""
    var timestamp: Long = 0

    constructor()

    constructor(id: String, type: String, timestamp: Long) {
        this.id = id
        this.type = type
        this.timestamp = timestamp
    }
}
