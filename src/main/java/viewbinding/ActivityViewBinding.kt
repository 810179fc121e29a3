package viewbinding

import android.app.Activity
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.util.ViewBinder

/**
 * Binds the layout the activity set as its content view, on first read (after setContentView).
 */
inline fun <reified T : ViewBinding> Activity.viewBinding(): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    ViewBinder.bind(T::class.java, findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
}
