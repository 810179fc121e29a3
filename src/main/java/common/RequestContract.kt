package common

import io.reactivex.functions.Cancellable

/**
 * A request that an Rx stream cancels when it is disposed.
 */
interface RequestContract : Cancellable {
    override fun cancel()
}
