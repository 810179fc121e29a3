/*
 * Adapts an ActionHost.Action to Invokable, running the stored action on each invoke.
 */
package app.callbacks

import app.core.Invokable

class ActionForwarder(
    private val action: ActionHost.Action
) : Invokable {
    override operator fun invoke() {
        action.run()
    }
}
