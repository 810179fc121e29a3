/*
 * Image transitions that fade a result into a TransitionTarget. CrossFadeFactory decides per
 * result: non-success or memory-cache results fall back to Transition's default factory, and the
 * rest get a CrossFadeTransition. run() wraps the drawable in a CrossFadeResult and routes it to
 * onSuccess or onError.
 */
package ui.transition

import f4.ErrorResult
import f4.ImageResult
import f4.SuccessResult
import w3.DataSource
import y3.CrossFadeResult

/**
 * 渐变转场，淡入淡出
 */
class CrossFadeTransition(
    private val target: TransitionTarget,
    private val data: ImageResult,
    val durationMillis: Int,
    val crossFadeEnabled: Boolean
) :
    Transition {

    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun run() {
        // The fifth argument is false only for a SuccessResult whose placeholder was cached.
        val drawable = CrossFadeResult(
            target.view, data.drawable,
            data.request.parameters(), durationMillis,
            data !is SuccessResult || !data.isPlaceholderCached,
            crossFadeEnabled
        )

        // A result that is neither SuccessResult nor ErrorResult invokes no callback.
        when (data) {
            is SuccessResult -> target.onSuccess(drawable)
            is ErrorResult -> target.onError(drawable)
        }
    }


    /**
     * Durations must be positive, 100 by default; equals and hashCode compare both fields so equal
     * configurations match.
     */
    class CrossFadeFactory(private val durationMillis: Int = 100, private val crossFadeEnabled: Boolean = false) : Transition.Factory {
        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: TransitionTarget, result: ImageResult): Transition {
            // Through this factory, CrossFadeTransition only ever receives a SuccessResult not
            // served from memory cache.
            return if (result !is SuccessResult || result.dataSource == DataSource.MEMORY_CACHE) {
                // Don't animate if request was loaded from memory cache.
                Transition.Factory.DEFAULT_FACTORY.create(target, result)
            } else {
                CrossFadeTransition(target, result, durationMillis, crossFadeEnabled)
            }
        }

        override fun equals(other: Any?): Boolean {
            return this === other ||
                    (other is CrossFadeFactory && durationMillis == other.durationMillis && crossFadeEnabled == other.crossFadeEnabled)
        }

        /**
         * For example, 100 and false give 3100 plus false's hash code.
         */
        override fun hashCode(): Int {
            return 31 * durationMillis + crossFadeEnabled.hashCode()
        }


    }
}
