/*
 * Shows one place in the location picker list and handles a tap on it. bindItem draws the name, an
 * optional address and the chosen mark; initialize sends clicks to the holder's current item,
 * which is tracked as a location click and, inside PostSelectPoiActivity, returned as the result.
 */
package app.poi

import android.view.View
import app.collections.FeedHost
import app.delegate.createLazy
import app.page.TrackBuilder
import app.rxlifecycle.flatMapNullable
import app.ui.holder2.ItemExposureHolder
import app.util.ContextUtils
import app.util.ViewBinder
import com.ralrero.jike.proto.ContentType
import com.weltatix.jike.bu.lbs.ui.PostSelectPoiActivity
import com.weltatix.jike.library.data.server.meta.Poi
import com.jakewharton.rxbinding3.view.clicks
import ui.binding.GradualMediaItemBinding

class PoiItemHolder(itemView: View, host: FeedHost<*>) : ItemExposureHolder<Poi>(itemView, host) {
    private val binding by createLazy { ViewBinder.bind(GradualMediaItemBinding::class.java, itemView) }

    override fun bindItem(current: Poi?, new: Poi, position: Int) {
        binding.secondText.text = new.name
        val hasAddress = new.hasAddress()
        // GONE rather than INVISIBLE, so a place without an address takes no row space; the text
        // is set only when it shows.
        binding.firstText.visibility = if (hasAddress) View.VISIBLE else View.GONE
        if (hasAddress) {
            binding.firstText.text = new.formattedAddress
        }
        // A chosen place shows the image and selects the name; unchosen places hide and deselect
        // both, so a reused holder keeps no old state.
        binding.imageView.visibility = if (new.chosen) View.VISIBLE else View.GONE
        binding.secondText.isSelected = new.chosen
    }

    override fun initialize() {
        super.initialize()
        binding.root.clicks().flatMapNullable { item }.subscribe {
            selectPoi(binding, this, it)
        }
    }

    companion object {
        private fun selectPoi(binding: GradualMediaItemBinding, holder: PoiItemHolder, poi: Poi) {
            TrackBuilder.fromView(binding.root)
                    .clickEvent("post_select_location_click")
                    .contentInfo {
                        // A place without an id is tracked with an empty content id.
                        contentId = poi.poiId.orEmpty()
                        contentType = ContentType.LOCATION
                        content = poi.name
                    }
                    .track()
            val activity = ContextUtils.activity(holder.itemView.context)
            if (activity is PostSelectPoiActivity) {
                activity.returnResult(holder.item)
            }
        }
    }
}
