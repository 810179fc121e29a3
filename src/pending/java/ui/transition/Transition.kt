/*
 * Contract for delivering an ImageResult to a target; the default factory builds direct
 * transitions.
 */
package ui.transition

import f4.ImageResult

interface Transition {

    fun run()

    interface Factory {

        companion object {

            @JvmField
            val DEFAULT_FACTORY: Factory = DirectTransition.DirectFactory()

        }

        fun create(target: TransitionTarget, result: ImageResult): Transition

    }
}
