/*
 * Binds one tag string to a TextView, styles the row's shadow view with a shape background, and
 * passes row clicks to a callback as the holder's adapter position.
 */
package tags

import com.weltatix.jike.R

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.shape.ShapeBackgrounds
import com.jakewharton.rxbinding2.view.RxView as RxViews

/**
 * A click that arrives while the holder has no bound position passes RecyclerView.NO_POSITION (-1)
 * to the callback.
 */
class TagViewHolder(view: View, private val clickCallback: (Int) -> Unit) : RecyclerView.ViewHolder(view) {
    private val textView = view.findViewById<TextView>(R.id.text_view)

    init {
        val colorContent = 2131099696
        // The background and its 100f shadow radius are applied once per holder, not on every
        // bind.
        ShapeBackgrounds.fillBuilderWithColor(colorContent).withShadowRadius(100f).applyTo(itemView.findViewById(R.id.shadow))
        // adapterPosition is evaluated at click time, not when the holder is created.
        RxViews.clicks(itemView).subscribe { clickCallback(adapterPosition) }
    }

    fun setText(text: String) {
        textView.text = text
    }

}
