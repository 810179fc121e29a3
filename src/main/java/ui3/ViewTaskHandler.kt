/*
 * Lets an item view act as a task host. Runnables are posted through the view's context. A
 * deferred task is stored in, read from and cleared from the view's mark_read_task tag, so a new
 * task replaces the old one.
 */
package ui3

import android.view.View
import app.feed.TaskHost
import app.scheduling.ActivityPoster
import com.weltatix.jike.library.mod_scaffold.R
import gate.DeferredAction

class ViewTaskHandler(private val itemView: View) : TaskHost {
    override fun post(r: Runnable) {
        ActivityPoster.post(itemView.context, r)
    }

    override fun postDelayed(r: Runnable, delay: Long) {
        ActivityPoster.postDelayed(itemView.context, r, delay)
    }

    override fun finish() {
        itemView.setTag(R.id.mark_read_task, null)
    }

    override fun getTaskResult(): Any? {
        return itemView.getTag(R.id.mark_read_task)
    }

    override fun sendTask(task: DeferredAction) {
        itemView.setTag(R.id.mark_read_task, task)
    }
}
