/*
 * Connects an activity-backed task runner to ReadSyncManager: attach registers it for results, and
 * detach dispatches the current ReadItem with it.
 */
package app.comment.input

import app.feed.ReadSyncManager
import app.feed2.ReadItem
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity

class ActivityTaskBinder(activity: RgGenericActivity<*>) {

   private val taskListener = ActivityTaskRunner(activity)

   private var readable: ReadItem? = null
   private var pendingRegistration: Boolean = false

   fun attach() {
      ReadSyncManager.getInstance().handleResult(taskListener)
   }

   fun setReadable(readable: ReadItem) {
      this.readable = readable
      if (pendingRegistration) {
         ReadSyncManager.getInstance().dispatchData(taskListener, readable)
         pendingRegistration = false
      }
   }

   fun detach() {
      // With no item yet, detach only records that a dispatch is owed, and setReadable sends it
      // once an item arrives.
      pendingRegistration = readable == null
      if (!pendingRegistration) {
         ReadSyncManager.getInstance().dispatchData(taskListener, readable!!)
      }
   }
}
