/*
 * Adds a small text overlay to an item view and shows or hides it per bound item, depending on a
 * debug setting. bind decides which case applies. showDebugInfo inflates the overlay once through
 * inflateBinding and caches it, while hideDebugInfo only touches an overlay that already exists,
 * so nothing is inflated while it stays hidden.
 */
package ui.debug

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.isGone
import app.debug.DebugSettings
import app.feed2.ReadTrackInfoProvider
import app.util.ViewBinder
import ui.binding.GuidelineTextBinding

class DebugInfoViewHolder(private val itemView: View) {

    /**
     * Null until text is first shown, then reused, so the overlay is added to itemView at most
     * once.
     */
    private var binding: GuidelineTextBinding? = null

    /**
     * Shows the item's "debugInfo" track entry, cut to DebugSettings.showRecommendInfoLines
     * lines; every other case hides the overlay.
     */
    fun bind(data: Any) {
        val line = DebugSettings.showRecommendInfoLines
        if (line > 0 && data is ReadTrackInfoProvider) {
            val trackInfo = data.readTrackInfo as? Map<*, *>
            // If readTrackInfo is not a map, or the entry is missing or not a string, the text is
            // empty after orEmpty and bind falls through to hide.
            val text = (trackInfo?.get("debugInfo") as? String).orEmpty().trim()
            if (text.isNotEmpty()) {
                showDebugInfo(text, line)
                return
            }
        }

        hideDebugInfo()
    }

    private fun inflateBinding(): GuidelineTextBinding {
        binding?.let {
            return it
        }

        val binding = ViewBinder.inflate(GuidelineTextBinding::class.java, itemView.context)
        // The overlay is attached at the bottom end corner only when itemView is a RelativeLayout;
        // otherwise the binding is still cached but its root is never added.
        if (itemView is RelativeLayout) {
            val lp = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.addRule(RelativeLayout.ALIGN_PARENT_END)
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            itemView.addView(binding.root, lp)
        }
        this.binding = binding
        return binding
    }

    private fun hideDebugInfo() {
        // Does nothing if the overlay was never inflated.
        binding?.root?.isGone = true
    }

    private fun showDebugInfo(debugInfo: String, lines: Int) {
        inflateBinding().apply {
            root.isGone = false
            text.text = debugInfo
            // With a setting of 3, at most three lines show.
            text.maxLines = lines
        }
    }
}
