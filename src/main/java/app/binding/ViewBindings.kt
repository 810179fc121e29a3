/*
 * Provides property delegates that tie a property to a view. One reads and writes a TextView's
 * text directly. The other hides the view on null, and on any other value shows it and runs a
 * setter.
 */
package app.binding

import android.view.View
import android.widget.TextView
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object ViewBindings {
    fun bindText(view: TextView): ReadWriteProperty<Any?, CharSequence> = TextBinding(view)
    fun <V : View, T> bindVisibility(view: V, setter: (V, T) -> Unit): ReadWriteProperty<Any?, T?> = VisibilityBinding(view, setter)

    private class VisibilityBinding<V : View, T>(private val view: V, private val setter: (V, T) -> Unit) :
        ObservableProperty<T?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: T?, newValue: T?) {
            if (newValue == null) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
                setter(view, newValue)
            }
        }
    }

    /**
     * Has no backing field, so reading returns whatever the view currently shows.
     */
    private class TextBinding(private val view: TextView) : ReadWriteProperty<Any?, CharSequence> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): CharSequence {
            return view.text
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: CharSequence) {
            view.text = value
        }
    }
}
