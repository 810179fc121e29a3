/*
 * Card view holder that shows a banner picture and turns taps on it into banner clicks. Binding
 * loads the picture, and after binding, a click stream on the image passes through BannerFilter
 * and BannerMapper, which share one supplier, then reaches BannerClickAction with
 * notifyBannerClicked as its callback.
 */
package com.weltatix.jike.business.banner.ui

import android.view.View
import android.widget.ImageView

import butterknife.BindView

import com.weltatix.jike.R
import com.weltatix.jike.business.feed.ui.card.CardViewHolder
import com.weltatix.jike.core.function.ObservableSupplier
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.type.banner.Banner
import com.weltatix.jike.glide.request.ImageRequests

open class BannerViewHolder(itemView: View, host: RecyclerHost<*>) : CardViewHolder<Banner>(itemView, host) {

    @BindView(R.id.ivBanner)
    lateinit var ivBanner: ImageView

    override fun onPostBind() {
        super.onPostBind()
        // The supplier is called twice per tap, once by the filter and once by the mapper, so
        // needAnim is set on each call; a null banner drops the tap.
        bindClick(ivBanner, ObservableSupplier<Banner> {
            banner?.let { it.needAnim = true }
            banner
        }) {
            notifyBannerClicked()
        }
    }

    override fun onBind(banner: Banner?, item: Banner, position: Int) {
        super.onBind(banner, item, position)
        loadBanner(item)
    }

    /**
     * Open so subclasses can load the picture differently; the placeholder colour shows until the
     * image arrives, with no transition animation.
     */
    protected open fun loadBanner(newBanner: Banner) {
        ImageRequests.with(ivBanner.context)
                .load(newBanner.picture.picUrl)
                .dontAnimate()
                .placeholder(R.color.image_placeholder)
                .into(ivBanner)
    }

    private fun bindClick(view: View, supplier: ObservableSupplier<Banner>, action: (() -> Unit)?) {
        com.b.a.b.b_2.c(view)
                .filter(BannerFilter(supplier))
                .map(BannerMapper(supplier))
                .doOnNext(BannerClickAction(action, view))
                .subscribe()
    }
}
