/*
 * Base class for progress callbacks: the first progress call runs prepare once, then each call
 * applies the progress, and as a (Float) -> Unit an instance can serve as an update lambda.
 */
package app.picture.transition

abstract class ProgressAnimator : (Float) -> Unit {
    private var started = false

    open fun onProgress(progress: Float) {
        if (!started) {
            started = true
            prepare()
        }
        applyProgress(progress)
    }

    override fun invoke(progress: Float) {
        onProgress(progress)
    }

    protected abstract fun prepare()
    protected abstract fun applyProgress(progress: Float)
}
