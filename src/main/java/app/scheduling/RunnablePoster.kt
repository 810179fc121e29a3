/*
 * Contract an Activity implements so ActivityPoster can schedule runnables on it.
 */
package app.scheduling

interface RunnablePoster {
  fun post(r: Runnable)

  fun postDelayed(r: Runnable, delayMillis: Long)
}
