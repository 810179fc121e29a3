package poi

import androidx.core.view.isVisible
import com.weltatix.jike.library.data.server.meta.Poi
import databinding.LayoutPoiHeaderBinding

/**
 * Fills the place header of a place's post list.
 */
class PoiHeaderPresenter(private val binding: LayoutPoiHeaderBinding) {

    fun bind(poi: Poi) {
        binding.tvName.text = poi.name
        // A null or empty address hides the row rather than showing blank text.
        binding.tvAddress.isVisible = poi.hasAddress()
        binding.tvAddress.text = poi.formattedAddress
    }
}
