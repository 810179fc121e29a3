package com.weltatix.jike.bu.banner.ui

import android.view.View
import android.widget.ImageView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.bu.feed.ui.holder.BaseFeedViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.type.banner.Banner
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.global.Navigator

open class BannerViewHolder(itemView: View, host: RecyclerHost<*>) : BaseFeedViewHolder<Banner>(itemView, host) {

    @BindView(R.id.ivBanner)
    lateinit var ivBanner: ImageView


    protected open fun bindBanner(newBanner: Banner) {

        GlideRequests.with(ivBanner).load(newBanner.picture.picUrl)
                .fitCenter()
                .placeholder(R.drawable.bg_placeholder_image)
                .into(ivBanner)
    }

    override fun updateItem(oldBanner: Banner?, newBanner: Banner, index: Int) {
        super.updateFeedItem(oldBanner, newBanner, index)
        bindBanner(newBanner)
    }

    protected open fun getTargetView(): View {
        return ivBanner
    }

    override fun initClicks() {
        super.initClicks()
        // The banner is read through a lambda at tap time, so a recycled holder navigates to its
        // current item rather than the one bound when clicks were set up.
        bindClick(getTargetView(), { item }, {
            onItemClick()
        })
    }

    private fun bindClick(view: View, getBanner: () -> Banner, onClick: (() -> Any?)?) {
        f.g.a.c.a.b(view).n0 { getBanner() }
                .I {
                    // The subclass hook runs before navigation, so its work is done before the
                    // target page opens.
                    onClick?.invoke()
                    //跳转到目标页面
                    Navigator.openUrl(view.context, it.url)
                }
                .a()
    }
}
