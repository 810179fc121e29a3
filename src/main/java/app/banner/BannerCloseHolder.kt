/*
 * Banner row with a close control, built on GradualLayoutBinding2. The gradual layout is the tap
 * target and secondImage holds the picture. Each bind shows the close view, loads the picture with
 * 8dp corners and records a recommend-item view. The close click stream is set up once and reads
 * the holder's current item when tapped. Confirming removes the row, dismisses the item on the
 * server and records the close.
 */
package app.banner

import android.view.View
import android.widget.ImageView
import app.api.RecommendFeedApi
import app.collections.FeedHost
import app.dialog.DialogUtil
import app.image2.ImageLoader
import app.page.trackRecommendItemClick
import app.page.trackRecommendItemClose
import app.page.trackRecommendItemView
import com.jakewharton.rxbinding2.view.RxView as RxViews
import app.rxlifecycle.flatMapNullable
import app.theme.dipToPx
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.type.banner.Banner
import transform.RoundedCornersTransformation
import ui.binding.GradualLayoutBinding2

class BannerCloseHolder(private val binding: GradualLayoutBinding2, host: FeedHost<*>) : BannerHolder(binding.root, host) {

    private val closeView: View = binding.firstImage
    private val gradualLayout: View = binding.layout
    override val picView: ImageView
        get() = binding.secondImage

    override val clickView: View
        get() = gradualLayout

    /**
     * Runs from the base click stream before the url opens. The cast requires the bound item to
     * also be a TypeNeo.
     */
    override fun onItemClicked() {
        (item as TypeNeo).trackRecommendItemClick()
    }

    /**
     * Replaces the base image load entirely, so autoClone is not applied here.
     */
    override fun bindBanner(newBanner: Banner) {
        closeView.visibility = View.VISIBLE
        ImageLoader.factory.forView(picView)
                .load(newBanner.picture.picUrl)
                .transform(RoundedCornersTransformation(picView.context, dipToPx(itemContext, 8).toFloat()))
                .placeholder(2131099810)
                .into(picView)
        newBanner.trackRecommendItemView()
    }

    override fun onCreated() {
        super.onCreated()
        // Subscribed once per holder in onCreated, so rebinding adds no listeners. The item is
        // looked up at tap time.
        RxViews.clicks(closeView).flatMapNullable { item }
                .subscribe { banner -> showCloseConfirm(this, banner) }
    }

    private fun showCloseConfirm(holder: BannerCloseHolder, b: Banner) {
        DialogUtil.showConfirmDialog(holder.itemView.context, "关闭后将不再看到此活动", "确认") {
            // The row goes first and the server dismiss follows without waiting for its result.
            // The close is tracked whatever that call returns.
            holder.host.removePosition(holder.currentPosition())
            RecommendFeedApi.dismissFeedItem(b).subscribe({}, {})
            b.trackRecommendItemClose()
        }
    }
}
