/*
 * Binds a FunctionalCard into a feed row: picture, title, subtitle and zero to two action buttons,
 * with a layout chosen by the button count. Subclasses only supply views through the abstract
 * accessors, and this class does the binding, clicks and tracking. Clicks on the container and
 * close view are subscribed once in initialize and read the current item when fired, so they
 * follow rebinding.
 */
package feed.card

import com.weltatix.jike.R

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import animation.ScaleAnimation
import animation.DecorationUtils
import app.api.RecommendFeedApi
import app.collections.FeedHost
import app.deeplink.AppInitializer
import app.image2.ImageLoader
import app.page.trackRecommendItemClick
import app.page.trackRecommendItemClose
import app.page.trackRecommendItemView
import app.rxlifecycle.flatMapNullable
import app.shape.ShapeBackgrounds
import app.theme.getColor2
import app.ui.holder2.ItemExposureHolder
import view.takeIfVisible
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.library.data.server.meta.FunctionalCard
import route.Navigator
import route.RouteResponseData

abstract class FunctionalCardHolder(view: View, host: FeedHost<*>) : ItemExposureHolder<FunctionalCard>(view, host) {

    protected abstract fun closeView(): View

    protected abstract fun picView(): ImageView

    protected abstract fun containerView(): View

    protected abstract fun contentView(): TextView

    protected abstract fun leftActionView(): TextView

    protected abstract fun rightActionView(): TextView

    protected abstract fun titleView(): TextView

    /**
     * May return null when the layout has no helper view, and the two-button case then skips it.
     */
    protected abstract fun locationHelperView(): View?

    override fun bindItem(card: FunctionalCard?, newItem: FunctionalCard, i: Int) {
        // Sets the card's track flag on bind, and nothing here ever resets it.
        if (!newItem.track) {
            newItem.track = true
        }
        // The scale effect is attached to the close view only when takeIfVisible, given
        // enableDismiss, returns the view.
        if (closeView().takeIfVisible { newItem.enableDismiss } != null) {
            DecorationUtils.attach(closeView(), ScaleAnimation())
        }
        ImageLoader.forView(picView()).load(newItem.pictureUrl).into(picView())
        titleView().text = newItem.title
        contentView().text = newItem.subtitle

        // Layout depends on how many action buttons the card has
        val actions = newItem.buttons
        // Counts above two match no branch, so the action views stay as an earlier bind left them.
        when (actions.size) {
            0 -> {
                leftActionView().isVisible = false
                rightActionView().isVisible = false
                locationHelperView()?.isVisible = false
            }
            1 -> {
                leftActionView().isVisible = false
                rightActionView().isVisible = true
                locationHelperView()?.isVisible = false
                // A lone button goes to the right slot and is highlighted.
                bindButton(rightActionView(), actions.first(), true)
            }
            2 -> {
                leftActionView().isVisible = true
                rightActionView().isVisible = true
                locationHelperView()?.isVisible = true
                // Two buttons map by index, first to left and second to right, and neither is
                // highlighted.
                listOf(leftActionView(), rightActionView()).forEachIndexed { index, actionView ->
                    bindButton(actionView, actions[index])
                }
            }
        }
        newItem.trackRecommendItemView()
    }

    private fun bindButton(view: TextView, button: FunctionalCard.Button, highlight: Boolean = false) {
        view.text = button.content
        // After the URL opens, the card is removed from the host when the app lifecycle can handle
        // the route. Otherwise the item's extraTag is set to the item itself.
        view.clicks().subscribe {
            Navigator.openUrl(itemContext, button.url)
            if (AppInitializer.liAppLifecycle.canHandle(RouteResponseData(itemContext, Uri.parse(button.url)))) {
                host.removePosition(currentPosition())
            } else {
                item?.let { it.extraTag = it }
            }
        }
        // Highlighted buttons use white text on the primary color, and the others use element text
        // on the focus background.
        val textColor = if (highlight) R.color.white else R.color.app_element
        val background = if (highlight) R.color.app_primary else R.color.bg_focus
        view.setTextColor(itemContext.getColor2(textColor))
        ShapeBackgrounds.fillBuilderWithColor(background).withMaxShadowRadius().applyTo(view)
        DecorationUtils.attach(view, ScaleAnimation())
    }

    override fun initialize() {
        super.initialize()

        // Tapping the card body acts as a tap on the right button, but only for single-button
        // cards, where that view holds the one action.
        containerView()
                .clicks()
                .flatMapNullable { item }
                .filter { it.buttons.size == 1 }
                .subscribe {
                    rightActionView().performClick()
                    it.trackRecommendItemClick()
                }

        closeView().clicks().flatMapNullable { item }
                .subscribe {
                    host.removePosition(currentPosition())
                    // Success and error handlers are empty, so the result of the dismiss call is
                    // ignored.
                    RecommendFeedApi.dismissFeedItem(it).subscribe({}, {})

                    it.trackRecommendItemClose()
                }
    }

}
