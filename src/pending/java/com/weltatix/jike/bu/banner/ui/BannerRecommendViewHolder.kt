/*
 * Shows a recommended banner as a recycler row, with its picture and a close control, and reports
 * showings, clicks and closes through ContentUtils. Binding makes the close view visible, loads
 * the picture with rounded corners and logs the showing. Tapping the close view maps the tap to
 * the current banner and asks for confirmation. Only after the user confirms is the row removed
 * from the host, the close request sent and the close reported.
 */
package com.weltatix.jike.bu.banner.ui

import android.view.View
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.type.banner.Banner
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.helper.ContentUtils
import com.weltatix.jike.net.api.BannerApi
import com.weltatix.jike.util.DialogUtils
import com.weltatix.jike.util.RxUtils
import com.weltatix.jike.widget.transform.CornerRadiusTransform
import io.belvinor.android.sdk.ktx.ui.dp

class BannerRecommendViewHolder(itemView: View, host: RecyclerHost<*>) : BannerViewHolder(itemView, host) {
    @BindView(R.id.ivClose)
    lateinit var ivClose: View
    @BindView(R.id.layGradual)
    lateinit var layGradual: View

    override fun onItemClick() {
        // The cast throws if the bound item is not a TypeNeo.
        ContentUtils.onBannerClick(item as TypeNeo)
    }

    override fun getTargetView(): View {
        return layGradual
    }

    override fun bindBanner(newBanner: Banner) {
        ivClose.visibility = View.VISIBLE

        // Corners are rounded by 8 dp, and the placeholder drawable shows until the picture loads.
        GlideRequests.with(ivBanner).load(newBanner.picture.picUrl)
                .transform(CornerRadiusTransform(ivBanner.context, context.dp(8)))
                .placeholder(R.drawable.bg_placeholder_image)
                .into(ivBanner)

        ContentUtils.onBannerShow(newBanner)
    }

    override fun initClicks() {
        super.initClicks()
        // clicks on the close button map to the current banner
        RxUtils.map(f.g.a.c.a.b(ivClose)) { item }
                .c {
                    DialogUtils.showConfirmDialog(itemView.context, "关闭后将不再看到此活动", "确认") {
                        // The position is read when the user confirms, not when the tap happened.
                        host.removeItem(itemPosition)
                        BannerApi.close(it).a()
                        ContentUtils.onBannerClose(it)
                    }
                }
    }
}
