/*
 * Declares a task-posting service where immediate and delayed posts take either a Runnable or a
 * Kotlin lambda. The lambda forms wrap the action in a Runnable and call back into post or
 * postDelayed, so an implementation only has to supply those two.
 */
package app.bridge.api

interface Poster : Service2 {
    fun postDelayed(runnable: Runnable, delayMillis: Long)

    fun postAction(action: () -> Unit) = PosterDefaults.postAction(this, action)

    fun postActionDelayed(action: () -> Unit, delayMillis: Long) = PosterDefaults.postActionDelayed(this, action, delayMillis)

    fun post(runnable: Runnable)

    object PosterDefaults {
        fun postDelayed(thiz: Poster, runnable: Runnable, delayMillis: Long) {}

        fun postAction(thiz: Poster, action: () -> Unit) {
            thiz.post(Runnable { action.invoke() })
        }

        fun postActionDelayed(thiz: Poster, action: () -> Unit, delayMillis: Long) {
            thiz.postDelayed(Runnable { action.invoke() }, delayMillis)
        }

        fun post(thiz: Poster, runnable: Runnable) {}
    }

    /**
     * The adapter's post and postDelayed reach defaults that discard the runnable, so nothing
     * posted through the adapter ever runs.
     */
    class PosterAdapter : Poster {
        override fun postDelayed(runnable: Runnable, delayMillis: Long) {
            PosterDefaults.postDelayed(this, runnable, delayMillis)
        }

        override fun postAction(action: () -> Unit) {
            PosterDefaults.postAction(this, action)
        }

        override fun postActionDelayed(action: () -> Unit, delayMillis: Long) {
            PosterDefaults.postActionDelayed(this, action, delayMillis)
        }

        override fun post(runnable: Runnable) {
            PosterDefaults.post(this, runnable)
        }
    }
}
