/*
 * Wraps one action button, built from a container, an icon and a label that are looked up by id in
 * a parent view. It exposes the container's clicks as an Observable and switches between an
 * enabled look (icon unfiltered, label rg_red_40) and a disabled gray_40 look. The holder starts
 * enabled.
 */
package app.createpost

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.theme.getColor
import com.weltatix.jike.R
import io.reactivex.Observable
import com.jakewharton.rxbinding3.view.clicks

class ActionButtonHolder(view: View, layoutId: Int, iconId: Int, labelId: Int) {
    val layout = view.findViewById<View>(layoutId)
    private val icon = view.findViewById<ImageView>(iconId)
    private val label = view.findViewById<TextView>(labelId)

    init {
        setEnabled(true)
    }

    fun observeClicks(): Observable<Unit> = layout.clicks()

    fun setEnabled(enabled: Boolean) {
        if (enabled) {
            icon.clearColorFilter()
        } else {
            val context = icon.context
            icon.setColorFilter(getColor(context, R.color.gray_40))
        }
        label.setTextColor(ContextCompat.getColor(label.context, if (enabled) R.color.rg_red_40 else R.color.gray_40))
        // isEnabled reads this flag back, so it always matches the colours set above.
        layout.isEnabled = enabled
    }

    fun isEnabled() = layout.isEnabled

    fun setText(text: String) {
        label.text = text
    }
}
