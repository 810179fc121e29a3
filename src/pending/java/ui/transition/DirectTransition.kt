/*
 * Transition that hands the result's drawable straight to the target with no animation, calling
 * onSuccess or onError by result type.
 */
package ui.transition

import f4.ErrorResult
import f4.ImageResult
import f4.SuccessResult

class DirectTransition(private val target: TransitionTarget, private val dataSource: ImageResult) :
    Transition {
    override fun run() {
        when (dataSource) {
            is SuccessResult -> target.onSuccess(dataSource.drawable)
            is ErrorResult -> target.onError(dataSource.drawable)
        }
    }

    class DirectFactory : Transition.Factory {
        override fun create(target: TransitionTarget, result: ImageResult): Transition =
            DirectTransition(target, result)

        /**
         * All DirectFactory instances are equal and share the class's hash code.
         */
        override fun equals(other: Any?) = other is DirectFactory
        override fun hashCode() = DirectFactory::class.java.hashCode()
    }
}
