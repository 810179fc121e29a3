/*
 * Implements TaskHost by forwarding post and postDelayed to the activity and holding at most one
 * DeferredAction: sendTask replaces it, getTaskResult returns it, and finish clears it to null.
 */
package app.comment.input

import app.feed.TaskHost
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import gate.DeferredAction

class ActivityTaskRunner(private val activity: RgGenericActivity<*>) : TaskHost {

   override fun post(action: Runnable) {
      activity.post(action)
   }

   override fun postDelayed(action: Runnable, delayMillis: Long) {
      activity.postDelayed(action, delayMillis)
   }

   override fun finish() {
      task = null
   }

   private var task: DeferredAction? = null

   override fun getTaskResult(): DeferredAction? {
      return task
   }

   override fun sendTask(task: DeferredAction) {
      this.task = task
   }
}
