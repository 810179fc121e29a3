/*
 * Fills a row for a notification that someone forwarded the viewer's post. It shows the response
 * header and the referenced item. Tapping the row opens a list menu built from the notification's
 * flags. The chosen title is tracked, then leads to navigation, a stop or resume confirmation, or
 * deletion.
 */
package app.notification.holder

import android.view.View
import app.bootstrap2.NotificationTracker
import app.collections.FeedHost
import app.dialog.DialogUtil
import app.delegate.simpleLazy
import app.notification.NotificationDialogs
import app.notification.ui.GeneralResponseItemBinding
import app.notification2.confirmDeleteNotification
import app.util.ViewBinder
import com.weltatix.jike.library.data.server.meta.type.notification.Notification
import notification.mine.NotificationViewHolder
import route.Navigator

class ForwardNotificationHolder(itemView: View, host: FeedHost<*>) : NotificationViewHolder(itemView, host) {
	private val binding by simpleLazy { ViewBinder.bind(GeneralResponseItemBinding::class.java, itemView) }

	override fun bindItem(oldItem: Notification?, newItem: Notification, position: Int) {
		binding.responseView.bind(newItem, "转发了你的动态")
		binding.referenceView.bindReference(newItem.referenceItem)
		// The listener is replaced on every bind, so the menu always reflects the item currently
		// bound.
		binding.root.setOnClickListener { showMenu(newItem) }
	}

	/**
	 * 点击转发的通知后弹出操作菜单
	 */
	private fun showMenu(item: Notification) {
		// Menu order is view-original if linked, then the stop toggle if stoppable, then delete.
		// Example: no link, stoppable, not stopped gives ["不再通知", "删除"].
		val itemList = mutableListOf<String>()
		if (item.hasLink()) {
			itemList.add("查看原动态")
		}
		if (item.stoppable) {
			itemList += if (item.stopped) "恢复通知" else "不再通知"
		}
		itemList.add("删除")

		DialogUtil.showListItems(itemContext, itemList, "") { _, i ->
			val title = itemList[i]
			NotificationTracker.trackMenuActionClick(item, title)
			when (title) {
				"查看原动态" -> Navigator.jumpTo(itemContext, item.linkUrl)
				"不再通知", "恢复通知" -> NotificationDialogs.showStopConfirmation(itemContext, item, "来自未关注人的对此条的转发")
				"删除" -> confirmDeleteNotification()
			}
		}
	}

	companion object
}
