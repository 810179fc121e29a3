/*
 * Shows one SystemNotification as a list row and handles its clicks. bindItem fills the texts, the
 * optional picture and the optional action button on every bind. initialize styles the button and
 * registers the three click listeners. A tap on the card or the button opens a URL through
 * Navigator and reports it to NotificationTracker. A long press opens a list dialog that copies
 * the text, deletes the notification, or toggles dismissal; the toggle updates the item in place
 * and asks the host to redraw this row.
 */
package notification

import app.notification2.confirmDeleteSystemNotification
import android.view.View
import android.view.ViewGroup
import app.util.ClipboardHelper
import com.weltatix.jike.business.notification.R
import com.weltatix.jike.library.data.server.meta.type.notification.SystemNotification
import app.notification.ui.SystemNotificationItemBinding
import app.delegate.unsafeLazy
import app.dialog.DialogUtil
import app.ui.holder2.ItemExposureHolder
import app.collections.FeedHost
import app.image2.ImageLoader
import app.notification3.NotificationRepository
import route.Navigator
import app.shape.ShapeBackgrounds
import app.toast.ToastAlert
import app.toast.ToastAlertStyle as ToastStyle
import app.bootstrap2.NotificationTracker
import app.util.ViewBinder
import androidx.core.view.isVisible
import viewutil.inflate
import view.takeIfVisible
import view.visibleOrGone

class SystemNotificationHolder(itemView: View, host: FeedHost<*>) : ItemExposureHolder<SystemNotification>(itemView, host) {
    /**
     * The binding is created on first access from the row view and reused for every later bind.
     */
    private val binding by unsafeLazy { ViewBinder.bind(SystemNotificationItemBinding::class.java, itemView) }

    /**
     * Inflates the row layout with the parent's context and passes that view to the primary
     * constructor.
     */
    constructor(parent: ViewGroup, host: FeedHost<*>)
            : this(parent.context.inflate(R.layout.list_item_system_notification, parent), host)

    override fun bindItem(data: SystemNotification?, newItem: SystemNotification, pos: Int) {
        // A notification without a URL hides the content layout.
        if (newItem.url.isNullOrEmpty()) {
            binding.contentLayout.isVisible = false
        } else {
            binding.contentLayout.isVisible = true
        }
        // The divider shows on every row except the one at position 0.
        binding.dividerLine.visibleOrGone { pos > 0 }
        binding.titleText.text = newItem.title
        binding.descriptionText.text = newItem.content
        binding.timestampText.text = newItem.createdAt.formatTime()

        binding.imageView.visibleOrGone { !newItem.picUrl.isNullOrEmpty() }
        // Loading runs only when picUrl is non-null.
        newItem.picUrl?.let { url ->
            ImageLoader
                    .forView(binding.imageView)
                    .load(url)
                    .into(binding.imageView)
        }

        binding.actionText.takeIfVisible { newItem.button != null }?.let {
            it.text = newItem.button?.text
        }
    }

    /**
     * These listeners read the current item when clicked, so they stay correct after the holder is
     * bound to another item.
     */
    override fun initialize() {
        super.initialize()
        ShapeBackgrounds
                .fillBuilderWithColor(R.color.bg_jikeYellow)
                .withMaxShadowRadius()
                .applyTo(binding.actionText)

        itemView.setOnClickListener { onCardClick(it) }
        itemView.setOnLongClickListener { onCardLongClick(it) }

        binding.actionText.setOnClickListener { onActionClick(it) }
    }

    private fun onCardClick(v: View) {
        // Clicks that arrive before any item is bound do nothing.
        val item = item ?: return
        Navigator.openUrl(itemView.context, item.url)
        // A null title or URL is reported as an empty string.
        NotificationTracker.trackSystemGuideClick(item, item.title ?: "", item.url ?: "")
    }

    private fun onCardLongClick(v: View): Boolean {
        // The long press counts as handled even when no item is bound.
        val item = item ?: return true
        // The two fixed entries map to which 0 (copy) and which 1 (delete).
        val items = mutableListOf("", "")

        // Only a dismissible item gets a third entry, and it gets exactly one, because these two
        // conditions exclude each other. Its action at index 2 depends on isDismissed, so a
        // non-dismissible item never produces index 2.
        if (item.dismissible && !item.isDismissed) items.add("")
        if (item.dismissible && item.isDismissed) items.add("")

        DialogUtil.showListItems(itemContext, items, "") { _, which ->
            when (which) {
                0 -> {
                    ClipboardHelper.copy(itemContext, item.title + "\n" + item.content)
                    ToastAlert.showStyled(itemContext, "", ToastStyle.successStyle)
                }
                1 -> confirmDeleteSystemNotification()
                2 -> {
                    // The branch uses the dismissal state at the moment of the click. A dismissed
                    // item is restored and any other item is dismissed.
                    if (item.isDismissed) {
                        DialogUtil.showConfirmDialog(itemContext, "", "") {
                            NotificationRepository.undismissSystemNotification(item).run()
                            // The flag changes right after run() is called, and the row is redrawn
                            // at its current adapter position so that the next long press offers
                            // the opposite action.
                            item.isDismissed = false
                            host.notifyPositionChanged(bindingAdapterPosition)
                        }
                    } else {
                        DialogUtil.showConfirmDialog(itemContext, "此类消息将不再通知你", "") {
                            NotificationRepository.dismissSystemNotification(item).run()
                            item.isDismissed = true
                            host.notifyPositionChanged(bindingAdapterPosition)
                        }
                    }
                }
            }
        }
        // Returning true consumes the long press, so no normal click follows it.
        return true
    }

    private fun onActionClick(v: View) {
        val item = item ?: return
        // An item without a button ignores the click.
        item.button?.let { button ->
            Navigator.openUrl(binding.actionText.context, button.url)
            // The click is tracked with the button's text and URL, using an empty string for
            // either one when it is null.
            NotificationTracker.trackSystemGuideClick(item, button.text ?: "", button.url ?: "")
        }
    }
}
