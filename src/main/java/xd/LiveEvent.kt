package xd

/**
 * A message of a live room's event stream: the show it belongs to and its payload. Only events
 * that carry a server time override [ts]; the others report 0.
 */
interface LiveEvent<T> {
    val showId: String
    val data: T?
    val ts: Long
        get() = 0L
}
