/*
 * Shows the place name of an OriginalPost that has a POI in the empty-text view.
 */
package app.feed.refer

import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import ui.binding.ProfileBinding2
import view.takeIfVisible

class PoiHolder(binding: ProfileBinding2) : UgcCardHolder(binding) {

    private val poiText = binding.emptyText

    fun bindPoi(ugcMessage: UgcMessage) {
        poiText.takeIfVisible(true) { ugcMessage is OriginalPost && ugcMessage.hasPoi() }?.let {
            // The cast depends on takeIfVisible returning the view only when the lambda's
            // OriginalPost check passed.
            it.text = (ugcMessage as OriginalPost).poi.name
        }
    }
}
