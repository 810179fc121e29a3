/*
 * Plain banner row. Its only override points picView at ratioImage, so image loading and tap
 * handling come unchanged from BannerHolder.
 */
package app.banner

import android.view.View
import android.widget.ImageView
import app.collections.FeedHost
import app.delegate.lazyUnsafe
import app.util.ViewBinder
import ui.binding.RatioLayoutBinding

class BannerImageHolder(itemView: View, host: FeedHost<*>) : BannerHolder(itemView, host) {
    private val binding by lazyUnsafe { ViewBinder.bind(RatioLayoutBinding::class.java, itemView) }
    override val picView: ImageView
        get() = binding.ratioImage
}
