/*
 * Runnable wrapper that invokes the given lambda each time run is called.
 */
package app.socket

internal class ActionRunnable(
    private val action: () -> Unit,
) : Runnable {

    override fun run() {
        action()
    }
}
