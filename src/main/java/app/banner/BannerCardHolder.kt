/*
 * Binds a Banner to a card row from GradualLinearBinding3. Each bind loads the picture into
 * secondImage with 2dp rounded corners, sets the title and records a "banner_view" event. Tapping
 * firstImage asks for confirmation and records "banner_close_click". Confirming removes the row
 * from the host and dismisses the item through RecommendFeedApi. Tapping anywhere on the root
 * opens the banner url and records "banner_click".
 */
package app.banner

import android.view.View
import app.api.RecommendFeedApi
import app.collections.FeedHost
import app.dialog.DialogUtil
import app.delegate.lazyUnsafe
import app.feed.menu.TypedViewHolder
import app.image2.ImageLoader
import app.page.TrackBuilder
import route.Navigator
import app.theme.dipToPixels
import app.theme.dipToPx
import app.util.ViewBinder
import com.weltatix.jike.library.data.server.meta.type.banner.Banner
import transform.RoundedCornersTransformation
import ui.binding.GradualLinearBinding3

class BannerCardHolder(itemView: View, host: FeedHost<*>) : TypedViewHolder<Banner>(itemView, host) {

    /**
     * The binding is made on first access and reused, so the views are looked up once per holder.
     */
    private val binding by lazyUnsafe { ViewBinder.bind(GradualLinearBinding3::class.java, itemView) }

    /**
     * Every data index gets the same 8dp margin.
     */
    override fun marginFor(dataIndex: Int): Int {
        return dipToPx(itemContext, 8)
    }

    override fun bindItem(banner: Banner?, newItem: Banner, i: Int) {
        super.bindItem(banner, newItem, i)
        // Here picture is read with a safe call, while the other banner holders read
        // picture.picUrl directly.
        ImageLoader.factory.forView(binding.secondImage)
                .load(newItem.picture?.picUrl)
                .transform(RoundedCornersTransformation(itemContext, dipToPixels(itemContext, 2).toFloat()))
                .into(binding.secondImage)
        binding.title.run {
            text = newItem.title
        }
        // Both listeners are set again on every bind, so each captures the newest item rather than
        // the first one bound.
        binding.firstImage.setOnClickListener {
            onCloseClick(this, newItem, it)
        }
        binding.root.setOnClickListener {
            onBannerClick(this, newItem, it)
        }
        TrackBuilder.createFromContext(itemContext).viewEvent("banner_view")
                .contentFrom(newItem) { setTitle(newItem.title) }
                .track()
    }

    private fun onCloseClick(holder: BannerCardHolder, newItem: Banner, view: View) {
        // The position is read when the user confirms, not when the row was bound, so the removal
        // follows the row if earlier rows have moved. The dismiss call's result and errors are
        // both dropped.
        DialogUtil.showConfirmDialog(holder.itemView.context, "关闭后将不再看到此活动", "确认") {
            holder.host.removePosition(holder.currentPosition())
            RecommendFeedApi.dismissFeedItem(newItem).subscribe({}, {})
        }
        // This event is tracked as soon as the dialog is shown, whether or not the user then
        // confirms.
        TrackBuilder.createFromContext(holder.itemContext).clickEvent("banner_close_click")
                .contentFrom(newItem) { setTitle(newItem.title) }
                .track()
    }

    private fun onBannerClick(holder: BannerCardHolder, newItem: Banner, view: View) {
        Navigator.jumpTo(holder.itemContext, newItem.url)
        TrackBuilder.createFromContext(holder.itemContext).clickEvent("banner_click")
                .contentFrom(newItem) { setTitle(newItem.title) }
                .track()
    }
}
