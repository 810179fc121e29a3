package app.banner

import android.view.ViewGroup
import adapter.ViewHolderAdapter
import app.util.ViewBinder
import app.theme.dipToPx
import com.weltatix.jike.library.data.server.meta.type.banner.Banner
import ui.binding.GradualLayoutBinding2

// The base makes its loading and empty rows by reflection from this class, so it names a concrete holder
// (BannerHolder is abstract, and its loading row failed to be made).
@Suppress("UNCHECKED_CAST")
class BannerAdapter : ViewHolderAdapter<BannerHolder, Banner>(BannerImageHolder::class.java as Class<BannerHolder>) {
    /**
     * Every banner gets a BannerCloseHolder, and this adapter acts as its host.
     */
    override fun createItemViewHolder(parent: ViewGroup): BannerHolder {
        val binding = ViewBinder.inflate(GradualLayoutBinding2::class.java, parent.context,
                parent, false)
        return BannerCloseHolder(binding, this)
    }

    override fun getItemMargin(): Int {
        return dipToPx(getContext(), 10)
    }

    /**
     * There are no extra rows and no paging, so the list shows only the banners it was given.
     */
    override fun getExtraCount(): Int {
        return 0
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }
}
