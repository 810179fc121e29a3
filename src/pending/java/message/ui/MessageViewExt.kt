/*
 * Extension functions that restyle a UgcViewHolder. One hides the actions row and tightens the
 * share view's bottom padding. The other turns the row into a read-only edited-time display.
 */
package message.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.core.view.updatePaddingRelative
import app.core.UgcStyleType
import app.core.formatStyleTime
import app.theme.getDimen
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import feed.card.post.UgcViewHolder

fun UgcViewHolder<*>.collapseActions() {
    actionsLayout.visibility = View.GONE
    shareView.updatePaddingRelative(bottom = shareView.context.getDimen(R.dimen.space_2))
}

@SuppressLint("SetTextI18n")
fun UgcViewHolder<*>.showEditedTime(newItem: UgcMessage, styleType: UgcStyleType) {
    (itemView.findViewById<View>(R.id.tv_subtitle) as? TextView)?.let {
        it.visibility = View.VISIBLE
        // The label prefix is followed by editedAt formatted for the given style type; this
        // concatenation is why SetTextI18n is suppressed.
        it.text = "编辑于${newItem.editedAt.formatStyleTime(styleType)}"
    }
    // Safe calls skip any button absent from this layout; the row is then disabled.
    itemView.findViewById<View>(R.id.btn_follow)?.visibility = View.GONE
    itemView.findViewById<View>(R.id.btn_new_message)?.visibility = View.GONE
    itemView.isEnabled = false
}
