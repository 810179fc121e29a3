/*
 * Builds a PathHandler, applies the setup block, then validates it, throwing on bad setup.
 */
package app.router2

fun buildPathHandler(path: String, block: PathHandler.() -> Unit): PathHandler {
    val handler = PathHandler(path)
    block(handler)
    handler.validate()
    return handler
}
