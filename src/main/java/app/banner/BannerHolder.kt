/*
 * Base for banner rows. Each bind passes the new item to bindBanner, which by default loads
 * picture.picUrl into picView with a placeholder. onCreated sets up one click stream on clickView,
 * which defaults to picView. On each tap that stream reads the current item, calls onItemClicked,
 * then opens the banner url. Subclasses supply picView and may change the tap target, the click
 * hook or the image load.
 */
package app.banner

import android.view.View
import android.widget.ImageView
import app.collections.FeedHost
import app.feed.menu.TypedViewHolder
import app.image2.ImageLoader
import route.Navigator
import com.jakewharton.rxbinding2.view.RxView as RxViews
import com.weltatix.jike.library.data.server.meta.type.banner.Banner

abstract class BannerHolder(view: View, host: FeedHost<*>) : TypedViewHolder<Banner>(view, host) {

    override fun bindItem(banner: Banner?, newItem: Banner, i: Int) {
        super.bindItem(banner, newItem, i)
        bindBanner(newItem)
    }

    override fun onCreated() {
        super.onCreated()
        // The banner is fetched lazily on each tap, so it is always the latest bound item. item!!
        // requires an item to be bound before the first tap.
        bindClickListener(clickView, { item!! }, { onItemClicked() })
    }

    /** A tap on the banner, before its url opens. */
    protected open fun onItemClicked() {}

    protected abstract val picView: ImageView

    protected open val clickView: View
        get() = picView

    private fun bindClickListener(view: View, getBanner: () -> Banner, onClick: (() -> Unit)?) {
        RxViews.clicks(view).map({ _ -> getBanner() })
                .doOnNext { banner ->
                    onClick?.invoke()
                    // The jump uses the tapped view's context, after onClick has run.
                    Navigator.jumpTo(view.context, banner.url)
                }.subscribe()
    }

    protected open fun bindBanner(newBanner: Banner) {
        ImageLoader.factory.forView(picView)
                .load(newBanner.picture.picUrl)
                .autoClone()
                // placeholder color resource
                .placeholder(2131099810)
                .into(picView)
    }
}
