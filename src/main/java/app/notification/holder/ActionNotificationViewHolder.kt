/*
 * Binds a reply-style notification (comment, repost or mention) to a response view plus its
 * referenced content, and turns a tap on the row into an action menu. A tap runs showMoreMenu,
 * which asks buildMenuItems for two label lists: the top-level menu and the entries behind "更多".
 * The chosen label goes to handleMenuAction, which dispatches on the label text itself, so labels
 * built in buildMenuItems must match its when branches. All menu work reads the currently bound
 * item, so it only works after bindItem has run.
 */
package app.notification.holder

import android.view.View
import androidx.fragment.app.Fragment
import app.bootstrap2.NotificationTracker
import app.collections.FeedHost
import app.callback.ListenerRegistry
import app.util.MapBuilder
import app.delegate.simpleLazy
import app.dialog.DialogUtil
import app.init.ServiceRegistry
import app.notification.NotificationDialogs
import app.notification.ui.GeneralResponseItemBinding
import app.notification2.confirmDeleteNotification
import app.notification2.getActionLabel
import app.share10.ShareHost
import app.util.ContextUtils
import app.util.ViewBinder
import com.weltatix.jike.library.data.client.MessageTarget
import com.weltatix.jike.library.data.server.meta.type.notification.Notification
import notification.mine.NotificationViewHolder
import route.Navigator

class ActionNotificationViewHolder(itemView: View, host: FeedHost<*>) : NotificationViewHolder(itemView, host) {

    private val binding: GeneralResponseItemBinding by simpleLazy {
        ViewBinder.bind(GeneralResponseItemBinding::class.java, itemView)
    }

    override fun bindItem(oldItem: Notification?, newItem: Notification, position: Int) {
        binding.responseView.bind(newItem, buildTitle(newItem))
        binding.referenceView.bindReference(newItem.referenceItem)
        // The whole row opens the action menu; the menu reads this.item at tap time rather than
        // capturing newItem.
        binding.root.setOnClickListener { v -> showMoreMenu() }
    }

    //region 构建不同的通知内容
    private fun buildTitle(notification: Notification): String {
        // Starts empty, so action types other than the three listed yield an empty title. Example:
        // a COMMENT whose reference is a COMMENT with target type STORY gets "的留言", then the
        // "回复了你" prefix, giving "回复了你的留言".
        var title = ""
        when {
            "COMMENT_AND_REPOST" == notification.actionItem.type() -> title += "评论并转发了你"
            "MENTION" == notification.actionItem.type() -> title += "@了你"
            "COMMENT" == notification.actionItem.type() -> if ("STORY" == notification.referenceItem.type()) {
                title += "给你的日记留言了"
            } else {
                if ("STORY" == notification.referenceItem.targetType) {
                    title += "的留言"
                }
                title = (if ("COMMENT" == notification.referenceItem.type()) "回复" else "评论") + "了你" + title
            }
        }
        return title
    }

    private fun buildDescription(notification: Notification): String {
        // Text for the stop confirmation: types other than COMMENT_AND_REPOST say 留言 when the
        // action's target type is STORY and 评论 otherwise.
        return if ("COMMENT_AND_REPOST" != notification.actionItem.type()) {
            "之后，来自未关注人的对此条的" + if ("STORY" == notification.actionItem.targetType) "留言" else "评论"
        } else {
            "来自未关注人对此条的评论或转发"
        }
    }

    /**
     * menuItems is the list shown if "更多" is chosen; calls made from that list pass an empty list.
     */
    private fun handleMenuAction(action: String, menuItems: List<String>) {
        // Assumes a bound item, since the menu only opens from a row tap after bindItem.
        val item = this.item!!
        // Tracking runs before dispatch, so every choice is recorded, "更多" included.
        NotificationTracker.trackMenuActionClick(item, action)
        val actionItem = item.actionItem
        val activity = ContextUtils.unwrapContext(itemView.context)
        when (action) {
            "回复" -> {
                // Registers the reply target only on a fragment that is added, visible and a
                // ListenerRegistry, returning whether it did so the search can stop.
                val registerOnFragment: (Fragment?) -> Boolean = { f: Fragment? ->
                    if (f != null && f.isAdded && f.isVisible && f is ListenerRegistry) {
                        val target = MessageTarget.fromActionItem(actionItem)
                        (f as ListenerRegistry).registerListener(target)
                        true
                    } else {
                        false
                    }
                }
                // The activity takes priority; fragments are searched only when it is not a
                // ListenerRegistry.
                if (activity is ListenerRegistry) {
                    val target = MessageTarget.fromActionItem(actionItem)
                    activity.registerListener(target)
                } else {
                    val topFragment = ContextUtils.unwrapAppCompatActivity(activity)
                    val fragmentManager = topFragment.supportFragmentManager
                    // Checks each top-level fragment, then its direct children, stopping at the
                    // first that accepts; deeper nesting is not searched, and if none accepts
                    // nothing is registered.
                    outer@ for (f in fragmentManager.fragments) {
                        if (registerOnFragment(f)) {
                            break
                        }
                        for (child in f.childFragmentManager.fragments) {
                            if (registerOnFragment(child)) {
                                break@outer
                            }
                        }
                    }
                }
            }
            "不再通知", "恢复通知" -> {
                NotificationDialogs.showStopConfirmation(itemContext, item, buildDescription(item))
            }
            "举报" -> {
                // A MENTION is reported under its source type; any other action uses its own type.
                val type = if (actionItem.typeEquals("MENTION")) {
                    actionItem.sourceType
                } else {
                    actionItem.type()
                }
                NotificationDialogs.showReportCategories(itemView.context, actionItem.id, type
                        , MapBuilder.create<String, Any>().put("commentTargetType", actionItem.targetType).put("readTrackInfo", actionItem.getReadTrackInfo()).toMap())
            }
            "删除" -> {
                confirmDeleteNotification()
            }
            "拉黑" -> {
                // Expects at least one user on the action; the row is removed only in the
                // callback, using the adapter position read at that moment.
                ServiceRegistry.requireService(ShareHost::class).blockUser(itemContext, actionItem.users.first().id(), actionItem.id()) {
                    host.removePosition(bindingAdapterPosition)
                }
            }
            "折叠" -> {
                // The collapse request is sent only after the user confirms, and the row is
                // removed only when the service callback runs.
                DialogUtil.showConfirmDialog(itemContext, "是否折叠此条评论？", "确认") {
                    ServiceRegistry.requireService(ShareHost::class).collapseComment(actionItem.id, actionItem.targetType, true) {
                        host.removePosition(bindingAdapterPosition)
                    }
                }
            }
            "更多" -> {
                DialogUtil.showListItems(itemContext, menuItems, "") { _, which ->
                    handleMenuAction(menuItems[which], arrayListOf())
                }
            }
            else -> {
                //点击跳转消息中的 url
                Navigator.jumpTo(itemView.context, item.linkUrl)
            }
        }
    }

    /**
     * Example: a valid, linked, collapsible, stoppable, not yet stopped item gives 回复, its action
     * label, 折叠, 不再通知, 更多; the second list is 举报, 拉黑, 删除, with 举报 left out when the action is
     * invalid.
     */
    private fun buildMenuItems(): Pair<List<String>, List<String>> {
        val item = this.item!!

        val menuItems = mutableListOf<String>()
        if (item.isActionValid() && item.hasLink()) {
            menuItems.add("回复")
        }
        if (item.hasLink()) {
            menuItems.add(item.getActionLabel())
        }
        if (item.actionItem.collapsible) {
            menuItems.add("折叠")
        }
        if (item.stoppable) {
            if (item.stopped) {
                menuItems.add("恢复通知")
            } else {
                menuItems.add("不再通知")
            }
        }
        // Always last, so 拉黑 and 删除 stay reachable from every menu.
        menuItems.add("更多")
        val morePageItems = mutableListOf<String>()
        if (item.isActionValid()) {
            morePageItems.add("举报")
        }
        morePageItems.add("拉黑")
        morePageItems.add("删除")
        return menuItems to morePageItems
    }

    private fun showMoreMenu() {
        val (menuItems, morePageItems) = buildMenuItems()

        DialogUtil.showListItems(itemContext, menuItems, "") { _, which ->
            handleMenuAction(menuItems[which], morePageItems)
        }
    }

    companion object
}
