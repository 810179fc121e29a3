package hybrid

/**
 * The object a web view exposes to page script: it keeps the handlers by method name and hands
 * each call from the page to its handler.
 */
interface HybridBridge {
    val host: HybridHost

    /**
     * Global name under which page script reaches this bridge (window.<bridgeName>).
     */
    val bridgeName: String

    fun registerHandler(name: String, handler: HybridHandler, nameSpace: String)

    fun nativeDispatch(jsonStr: String)
}
